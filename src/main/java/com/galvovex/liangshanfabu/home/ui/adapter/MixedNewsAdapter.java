/*
 * Wraps a NewsListAdapter2 and puts up to two header rows built in code in front of it. The news
 * adapter is created over the private rows list, which buildRows refills from extraNewsList,
 * newsList and insertModules. getCount, getItem, getItemViewType and getView shift each position
 * by headerRows() and delegate news rows. setExtraNewsList, setLiveNotices and setSubColumns only
 * store their value, so the list reflects them after the next notifyDataSetChanged, while
 * setInsertModules rebuilds rows at once.
 */
package com.galvovex.liangshanfabu.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.home.bean.InsertModuleBean;
import com.galvovex.liangshanfabu.home.bean.LiveNotivceModel;
import com.galvovex.liangshanfabu.home.ui.LiveNoticeActivity;
import com.galvovex.liangshanfabu.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.liangshanfabu.util.ColumnHelper;
import com.galvovex.liangshanfabu.util.GsonUtil;
import com.galvovex.liangshanfabu.util.ListLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A column's list: a row of its sub-columns and a row of live notices when it has them (a tap
 * lists them in LiveNoticeActivity), then its rows, which a NewsListAdapter2 draws: the extra
 * (composite) news first, then the column's news with each insert module placed at its position.
 * The rows are rebuilt on notifyDataSetChanged.
 */
public class MixedNewsAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Kept by reference and copied into rows on every rebuild, so edits to it appear after
     * notifyDataSetChanged. It must not be null, since addAll(null) throws NullPointerException.
     */
    private final ArrayList<HashMap<String, String>> newsList;
    /**
     * The list given to newsAdapter at construction. buildRows clears and refills this same object
     * and never replaces it.
     */
    private final ArrayList<HashMap<String, String>> rows = new ArrayList<>();
    private final NewsListAdapter2 newsAdapter;
    private ArrayList<HashMap<String, String>> extraNewsList;
    private List<InsertModuleBean> insertModules;
    private ArrayList<LiveNotivceModel> liveNotices;
    private ArrayList<Column> subColumns;

    public MixedNewsAdapter(Context context, ArrayList<HashMap<String, String>> newsList, Column column,
                            NewsColumnListFragment fragment, ArrayList<HashMap<String, String>> extraNewsList,
                            ListLoadListener clickHandler) {
        this.context = context;
        this.newsList = newsList;
        this.extraNewsList = extraNewsList;
        // The context is cast to Activity and column is dereferenced, so neither may be anything
        // else or null.
        newsAdapter = new NewsListAdapter2((Activity) context, rows, column.getColumnId(), column.getColumnName(), 0,
                column.getColumnId(), column.getColumnStyleIndex(), column, fragment, clickHandler);
        buildRows();
    }

    public void setExtraNewsList(ArrayList<HashMap<String, String>> extraNewsList) {
        this.extraNewsList = extraNewsList;
    }

    public void setInsertModules(List<InsertModuleBean> insertModules) {
        this.insertModules = insertModules;
        buildRows();
    }

    public void setLiveNotices(ArrayList<LiveNotivceModel> liveNotices) {
        this.liveNotices = liveNotices;
    }

    public void setSubColumns(ArrayList<Column> subColumns) {
        this.subColumns = subColumns;
    }

    public BaseAdapter getNewsAdapter() {
        return newsAdapter;
    }

    private void buildRows() {
        rows.clear();
        if (extraNewsList != null) {
            rows.addAll(extraNewsList);
        }
        rows.addAll(newsList);
        if (insertModules != null) {
            for (InsertModuleBean module : insertModules) {
                HashMap<String, String> row = new HashMap<>();
                // The module is stored as JSON under the "module" key because rows hold only
                // string-to-string maps.
                row.put("module", GsonUtil.toJson(module));
                // The position is clamped into 0..rows.size(). With 7 rows, a module at 3 goes
                // before the fourth row, one at 20 is appended, and one at -1 goes first. Modules
                // are inserted in list order, so a later module's position counts the rows that
                // earlier modules added.
                rows.add(Math.max(0, Math.min(module.position, rows.size())), row);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Rows are rebuilt before either notification so that counts read during the redraw
        // include the new data. newsAdapter is notified first, then this adapter's own observers.
        buildRows();
        newsAdapter.notifyDataSetChanged();
        super.notifyDataSetChanged();
    }

    private int headerRows() {
        // Gives 0, 1 or 2. With sub-columns and live notices both present, position 0 is the
        // sub-column row and position 1 the live-notice row. With only notices, position 0 is the
        // notice row.
        return (hasSubColumns() ? 1 : 0) + (hasLiveNotices() ? 1 : 0);
    }

    private boolean hasSubColumns() {
        return subColumns != null && !subColumns.isEmpty();
    }

    private boolean hasLiveNotices() {
        return liveNotices != null && !liveNotices.isEmpty();
    }

    @Override
    public int getCount() {
        // For example, both headers plus 10 rows from newsAdapter give 12.
        return headerRows() + newsAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        // Header rows have no item, so callers get null for them.
        return position < headerRows() ? null : newsAdapter.getItem(position - headerRows());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Header rows use the extra type numbered newsAdapter.getViewTypeCount(), which lies past
        // the news types 0..n-1. As a result, the list never hands a header view to the news
        // adapter as convertView.
        return newsAdapter.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerRows() ? newsAdapter.getViewTypeCount() : newsAdapter.getItemViewType(position - headerRows());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position >= headerRows()) {
            newsAdapter.getItemViewType(position - headerRows());
            return newsAdapter.getView(position - headerRows(), convertView, parent);
        }
        // Header rows are built new on every call and ignore convertView. The padding values are
        // pixels.
        LinearLayout row = new LinearLayout(context);
        row.setPadding(16, 8, 16, 8);
        // Any other header position is the live-notice row, which exists only when
        // hasLiveNotices() is true, so liveNotices.get(0) below always has an element.
        if (position == 0 && hasSubColumns()) {
            for (final Column column : subColumns) {
                TextView name = new TextView(context);
                name.setText(column.getColumnName());
                name.setPadding(16, 8, 16, 8);
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ColumnHelper.openColumn(context, column);
                    }
                });
                row.addView(name);
            }
        } else {
            TextView notice = new TextView(context);
            // Only the first notice's title is shown, while a tap passes the whole list on.
            notice.setText(context.getString(R.string.live_notice, liveNotices.get(0).title));
            row.addView(notice);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list travels as a Serializable extra under the key "liveComingData".
                    context.startActivity(new Intent(context, LiveNoticeActivity.class).putExtra("liveComingData", liveNotices));
                }
            });
        }
        return row;
    }
}
