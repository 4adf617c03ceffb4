/*
 * Drives a column's article list and its side data with plain background threads and a main-looper
 * Handler: each request runs ColumnJsonParser on a new thread, then posts the result so views are
 * touched only on the main thread. refresh and loadPage both go through load, which reports to the
 * optional ListStateView and ends in deliver. deliver updates page, the last article id and the
 * more-pages flag on NewsListView3. loadData and loadByColumn report to the optional
 * ColumnDataView and drop their result when it is unset.
 */
package com.galvovex.liangshanfabu.home.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.common.ColumnJsonParser;
import com.galvovex.liangshanfabu.common.MapValueUtil;
import com.galvovex.liangshanfabu.home.bean.LiveNotivceModel;
import com.galvovex.liangshanfabu.home.view.ColumnDataView;
import com.galvovex.liangshanfabu.home.view.ListStateView;
import com.galvovex.liangshanfabu.home.view.NewsListView3;
import com.galvovex.liangshanfabu.util.GsonUtil;
import com.galvovex.liangshanfabu.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads one column's articles page by page: start() (and refresh()) the first page, loadPage(id)
 * the page after the article id; loadData() the column's sub-columns, loadByColumn the live
 * notices. The server pages by lastFileId; a short page is the last one.
 */
public class ColumnListPresenter implements BasePresenter {
    private final Context context;
    private final NewsListView3 view;
    private final Column column;
    private final ReaderApplication app;
    /**
     * Every callback to a view is posted here, since the loading threads must not touch views.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private ColumnDataView dataListener;
    private ListStateView stateListener;
    /**
     * Index of the last page delivered. It changes only on success, so after page 2 a failed
     * loadPage leaves it at 2 and the next loadPage asks for 3 again.
     */
    private int page;

    public ColumnListPresenter(Context context, NewsListView3 view, Column column, int parentColumnId, ReaderApplication app) {
        this.context = context;
        this.view = view;
        this.column = column;
        this.app = app;
    }

    /** No article is pinned before the first load. */
    public Integer getTopFileId() {
        return 0;
    }

    public void setDataListener(ColumnDataView dataListener) {
        this.dataListener = dataListener;
    }

    public void setStateListener(ListStateView stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void start() {
        refresh();
    }

    public void refresh() {
        // refresh and loadPage pass opposite flags; deliver resets both to false when any answer
        // arrives.
        view.onRefreshStateChanged(true, false);
        // Page 0 with lastFileId 0 asks for the newest articles, and deliver treats the answer as
        // a full reload.
        load(0, 0);
    }

    public void loadPage(int lastDocId) {
        view.onRefreshStateChanged(false, true);
        // Example: once pages 0 and 1 have been delivered, page is 1, so this asks for page 2
        // after lastDocId.
        load(page + 1, lastDocId);
    }

    /** The column's sub-columns: a third-level bar, or none. */
    public void loadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Fetched on the new thread; the result is handed to the main thread below.
                final ArrayList<Column> columns = ColumnJsonParser.getColumns(app.serverUrl, column.getColumnId());
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread at delivery time, so a listener set after
                        // loadData started still gets the result.
                        if (dataListener == null) {
                            return;
                        }
                        // Null and empty are treated alike: the third-level bar is hidden under
                        // the column's name.
                        if (columns == null || columns.isEmpty()) {
                            dataListener.hideThirdColumn(column.getColumnName());
                        } else {
                            dataListener.onThirdColumnsLoaded(columns);
                        }
                    }
                });
            }
        }).start();
    }

    /** The upcoming live broadcasts of the site. */
    public void loadByColumn(final String serverUrl, final String siteId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Integer.parseInt throws NumberFormatException on a non-numeric siteId, which
                // ends this thread before anything is posted.
                String json = ColumnJsonParser.getLiveNoticeJson(serverUrl, Integer.parseInt(siteId));
                // A null json skips parsing; notices then stays null and nothing is delivered.
                final LiveNotivceModel.LiveNotivceResponse notices = json == null ? null
                        : GsonUtil.fromJson(json, LiveNotivceModel.LiveNotivceResponse.class);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // No error reaches any view on this path; missing notices, an empty list
                        // field or an unset listener all end silently.
                        if (notices != null && notices.list != null && dataListener != null) {
                            dataListener.onLiveNoticesLoaded(notices.list);
                        }
                    }
                });
            }
        }).start();
    }

    private void load(final int pageIndex, final int lastFileId) {
        // onLoadStart fires on the calling thread before the request starts.
        if (stateListener != null) {
            stateListener.onLoadStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null result means the page could not be loaded and is reported as an error in
                // deliver.
                final ColumnJsonParser.ArticlePage result = ColumnJsonParser.getArticles(app.serverUrl, column, lastFileId, pageIndex);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(pageIndex, result);
                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the main thread and applies one page answer to the views, in the order refresh
     * flags, data, more flag, loading, state listener.
     */
    private void deliver(int pageIndex, ColumnJsonParser.ArticlePage result) {
        view.onRefreshStateChanged(false, false);
        // On failure, loading is hidden and network_error is shown, while page and the last id
        // stay as they were so the same request can be repeated.
        if (result == null) {
            view.hideLoading();
            if (stateListener != null) {
                stateListener.onLoadError(context.getString(R.string.network_error));
            }
            return;
        }
        page = pageIndex;
        ArrayList<HashMap<String, String>> list = result.list;
        if (!list.isEmpty()) {
            // The last item's fileId becomes the cursor for the next loadPage; an empty page keeps
            // the previous cursor.
            view.setLastDocId(MapValueUtil.getInt(list.get(list.size() - 1), "fileId"));
        }
        // Page 0 goes to onDataLoaded with the modules; later pages go to onNextPageLoaded with
        // the articles only.
        if (pageIndex == 0) {
            view.onDataLoaded(list, null, result.modules);
        } else {
            view.onNextPageLoaded(list);
        }
        // hasMore comes from the parser and tells the view whether more pages can be asked for.
        view.onLoadMoreStateChanged(result.hasMore);
        view.hideLoading();
        if (stateListener != null) {
            stateListener.onLoadEnd();
        }
    }
}
