/*
 * Binds a list of columns to a list or a grid. getView inflates one of two item layouts depending
 * on the grid flag, reuses recycled views, and always sets the column name; the icon is drawn
 * above the name only in grid mode. The adapter keeps the caller's list reference rather than a
 * copy, so it shows the list's current content whenever the widget asks again after
 * notifyDataSetChanged.
 */
package com.galvovex.liangshanfabu.memberCenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.util.ColumnHelper;

import java.util.List;

/**
 * The member centre's columns: a row with the column's name, or in a grid a cell with its icon
 * over its name. Shows the list it was given as that list changes.
 */
public class ColumnAdapter extends BaseAdapter {
    protected Context context;
    /**
     * The caller's list itself. Count, items and views all read it directly, so it must not be
     * null.
     */
    protected List<Column> columns;
    private final boolean isGrid;

    public ColumnAdapter(Context context, List<Column> columns, boolean isGrid) {
        this.context = context;
        this.columns = columns;
        this.isGrid = isGrid;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot and not a column once the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already has the layout chosen by isGrid, which is final for this
        // adapter, so it can be reused without checking its type.
        if (convertView == null) {
            convertView = View.inflate(context, isGrid ? R.layout.member_column_grid_item : R.layout.member_column_item, null);
        }
        Column column = columns.get(position);
        // Both item layouts carry this same view id, so one lookup serves list rows and grid
        // cells.
        TextView name = (TextView) convertView.findViewById(R.id.member_column_name);
        name.setText(column.getColumnName());
        if (isGrid) {
            // The icon goes in the top compound-drawable slot, so it sits above the text; null
            // clears the other three slots.
            name.setCompoundDrawablesWithIntrinsicBounds(null, ColumnHelper.getColumnIcon(context, column, false), null, null);
        }
        return convertView;
    }
}
