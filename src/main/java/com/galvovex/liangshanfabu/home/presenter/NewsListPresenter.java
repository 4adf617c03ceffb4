/*
 * Fetches each page on a new thread with ColumnJsonParser.getArticles and delivers it on the main
 * thread through deliver(). After loading starts, deliver() is the only place that touches the
 * view. The fileId of the last row delivered is kept in lastFileId and sent as the cursor for
 * every later non-first page.
 */
package com.galvovex.liangshanfabu.home.presenter;

import android.os.Handler;
import android.os.Looper;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.common.ColumnJsonParser;
import com.galvovex.liangshanfabu.common.MapValueUtil;
import com.galvovex.liangshanfabu.home.view.NewsListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads one column's news page by page for a NewsListView. loadList(columnId, pageIndex, offset)
 * loads the first page when offset is 0, else the page after the last article it delivered; the
 * view hears the rows, then whether another page can be loaded and the next page's index (a failed
 * load ends the paging). detachView() drops the view: replies after it go nowhere.
 */
public class NewsListPresenter {
    private final Handler main = new Handler(Looper.getMainLooper());
    private NewsListView view;
    /**
     * The paging cursor. It keeps its old value when a page comes back empty, and it is one field
     * for every column this instance loads.
     */
    private int lastFileId;

    public NewsListPresenter(NewsListView view) {
        this.view = view;
    }

    public void loadList(final int columnId, final int pageIndex, int offset) {
        // Captured now, so the worker sends the cursor as it stands at the call. An offset of 0
        // restarts from the top.
        final int after = offset == 0 ? 0 : lastFileId;
        view.showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A bare Column that carries only the id is enough for the request.
                Column column = new Column();
                column.setColumnId(columnId);
                final ColumnJsonParser.ArticlePage page = ColumnJsonParser.getArticles(ReaderApplication.getInstance().serverUrl, column, after, pageIndex);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(pageIndex, page);
                    }
                });
            }
        }).start();
    }

    private void deliver(int pageIndex, ColumnJsonParser.ArticlePage page) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        if (page == null) {
            // A failed first page and a failed later page go to different view callbacks. Either
            // way, paging stops at the same index.
            if (pageIndex == 0) {
                view.onRefreshFailed();
            } else {
                view.onLoadFailed(ReaderApplication.getInstance().getString(R.string.network_error));
            }
            view.setPageInfo(false, pageIndex);
            return;
        }
        ArrayList<HashMap<String, String>> list = page.list;
        if (!list.isEmpty()) {
            lastFileId = MapValueUtil.getInt(list.get(list.size() - 1), "fileId");
        }
        view.onDataLoaded(list);
        // The next index is one past the page just delivered. For example, delivering page 2 calls
        // setPageInfo(hasMore, 3).
        view.setPageInfo(page.hasMore, pageIndex + 1);
    }

    public void detachView() {
        view = null;
    }
}
