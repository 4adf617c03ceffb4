/*
 * Shows each Column as a card titled with getColumnName(). On tap it hands that column to
 * ColumnHelper.openColumn, the same call MixedNewsAdapter uses for its sub-column header.
 */
package com.galvovex.liangshanfabu.home.ui.adapter;

import android.content.Context;
import android.view.View;

import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.util.ColumnHelper;

import java.util.List;

/**
 * A module of recommended columns: a tap opens the column.
 */
public class RecommendColumnAdapter extends ModuleCardAdapter<Column> {

    public RecommendColumnAdapter(Context context, List<Column> columns) {
        super(context, columns);
    }

    @Override
    protected String title(Column column) {
        return column.getColumnName();
    }

    @Override
    protected void onCardClick(View card, int position, Column column) {
        ColumnHelper.openColumn(context, column);
    }
}
