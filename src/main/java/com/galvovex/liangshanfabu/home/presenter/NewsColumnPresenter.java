/*
 * Fetches the column list off the main thread, then builds the pager's chosen and unchosen lists
 * on the main thread and hands them to the ColumnListView2. start() shows a spinner and downloads
 * the children of attId. When one of them has style 205, it also downloads that column's own
 * children, and both downloads finish before the single post to the main Handler. show() merges
 * the server list with the lists saved in CacheManager and keeps the saved order. asServed maps
 * saved city columns back onto the style-205 column so they can be matched against the server
 * list.
 */
package com.galvovex.liangshanfabu.home.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.common.ColumnJsonParser;
import com.galvovex.liangshanfabu.core.cache.CacheManager;
import com.galvovex.liangshanfabu.home.view.ColumnListView2;
import com.galvovex.liangshanfabu.welcome.beans.ColumnsResponse;
import com.galvovex.liangshanfabu.welcome.presenter.BasePresenter;

import java.util.ArrayList;

/**
 * Loads the home pager's top columns (the children of attId) from the server. The reader's own
 * order, saved by the column editor under "cache_selected_columns_<attId>_siteID_<site>" and
 * "cache_unselected_columns_…", wins over the server's; columns new on the server join the
 * chosen ones. The first FIXED_COLUMNS stay at the front. A style-205 column gets its cities; the
 * pager shows the reader's city in its place, and a saved city stands for it.
 */
public class NewsColumnPresenter implements BasePresenter {
    /** The first column (the home tab) can be neither moved nor removed. */
    static final int FIXED_COLUMNS = 1;
    private final Context context;
    private final ColumnListView2 view;
    private final int attId;
    private final ReaderApplication app;
    /**
     * Posts results back to the UI thread, the only thread where the view is touched.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public NewsColumnPresenter(Context context, ColumnListView2 view, int attId, ReaderApplication app) {
        this.context = context;
        this.view = view;
        this.attId = attId;
        this.app = app;
    }

    @Override
    public void start() {
        view.onShowLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Column> served = ColumnJsonParser.getColumns(app.serverUrl, attId);
                Column local = null;
                // A null server list is walked as empty, so the failure is still reported on the
                // main thread. If several columns have style 205, the last one wins.
                for (Column column : served == null ? new ArrayList<Column>() : served) {
                    if ("205".equals(column.getColumnStyle())) {
                        local = column;
                    }
                }
                // A second blocking request on the same worker thread. cities stays null when no
                // style-205 column was found.
                final ArrayList<Column> cities = local == null ? null : ColumnJsonParser.getColumns(app.serverUrl, local.getColumnId());
                // A final copy, so the Runnable below can capture it.
                final Column localColumn = local;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        view.onHideLoading();
                        // Null means the column request failed. An empty list is not a failure and
                        // goes on to show().
                        if (served == null) {
                            view.onLoadFailed();
                            return;
                        }
                        show(served, localColumn, cities);
                    }
                });
            }
        }).start();
    }

    private void show(ArrayList<Column> served, Column local, ArrayList<Column> cities) {
        CacheManager cache = CacheManager.get(context);
        ColumnsResponse savedChosen = cache.getAsObject("cache_selected_columns_" + attId + "_siteID_" + ReaderApplication.siteId);
        ColumnsResponse savedOther = cache.getAsObject("cache_unselected_columns_" + attId + "_siteID_" + ReaderApplication.siteId);
        ArrayList<Column> chosen = new ArrayList<>();
        ArrayList<Column> other = new ArrayList<>();
        // The saved lists count only when the chosen one exists. A saved unchosen list alone is
        // ignored, and the server's show flags decide.
        if (savedChosen != null && savedChosen.columns != null) {
            ArrayList<Column> savedOthers = savedOther == null || savedOther.columns == null ? null : asServed(savedOther.columns, local, cities);
            for (Column column : asServed(savedChosen.columns, local, cities)) {
                // Saved columns the server no longer sends are dropped. The server's own Column
                // object is kept, so its fields win, and matching relies on Column.equals.
                if (served.contains(column)) {
                    chosen.add(served.get(served.indexOf(column)));
                }
            }
            // Columns the reader never placed are appended to the chosen list in server order. For
            // example, saved chosen [A, C] and server [A, B, C, D], with D saved as unchosen, give
            // chosen [A, C, B] and other [D].
            for (Column column : served) {
                boolean unchosen = savedOthers != null && savedOthers.contains(column);
                if (unchosen) {
                    other.add(column);
                } else if (!chosen.contains(column)) {
                    chosen.add(column);
                }
            }
        } else {
            // Without a saved order, the server's isShowcolumn flag decides. The first
            // FIXED_COLUMNS columns are always chosen, whatever their flag.
            for (Column column : served) {
                (column.isShowcolumn() || chosen.size() < FIXED_COLUMNS ? chosen : other).add(column);
            }
        }
        view.setUnselectedColumns(other);
        // The fixed count is capped at the list size, so an empty result does not claim a fixed
        // tab that is not there.
        view.setColumnData(chosen, Math.min(FIXED_COLUMNS, chosen.size()), null, null);
        // The city list goes to the view only when a style-205 column was found.
        if (cities != null) {
            view.setChosenColumns(cities);
        }
    }

    /**
     * Replaces every saved column that is one of the cities with the style-205 column itself, so a
     * city chosen earlier still finds its place in the server list. For example, saved [Home,
     * CityA], with CityA among the cities, becomes [Home, Local].
     */
    private static ArrayList<Column> asServed(ArrayList<Column> saved, Column local, ArrayList<Column> cities) {
        ArrayList<Column> columns = new ArrayList<>();
        for (Column column : saved) {
            columns.add(cities != null && cities.contains(column) ? local : column);
        }
        return columns;
    }
}
