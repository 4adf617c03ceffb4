/*
 * Unlike the activity version, this hands the caller's listener to the list unwrapped, so
 * isRefresh, isRefreshing and isLoadingMore are never set here and are left for subclasses to
 * keep.
 */
package com.galvovex.liangshanfabu.base;

import com.galvovex.liangshanfabu.widget.ListViewOfNews;

/**
 * A fragment around one news list. Besides BaseFragment's hooks: isRefreshable() and
 * isLoadMoreEnabled(); setupListener(list, NewsListListener) joins the list's pull-to-refresh
 * and load-more to NewsListListener.refreshData() and loadMore(); updateLoadMoreState(hasMore)
 * tells the list whether another page exists. Fields: listView, isRefreshing, isLoadingMore,
 * isRefresh (the next page replaces the list).
 */
public abstract class NewsListBaseFragment extends BaseFragment {
    protected ListViewOfNews listView;
    protected boolean isRefreshing;
    protected boolean isLoadingMore;
    protected boolean isRefresh;

    public interface NewsListListener {
        void refreshData();

        void loadMore();
    }

    protected boolean isRefreshable() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected void setupListener(ListViewOfNews listView, final NewsListListener listener) {
        this.listView = listView;
        // A fragment that is not refreshable passes null, so the caller's listener is never
        // registered; the load-more switch is passed separately.
        listView.setListener(isRefreshable() ? listener : null, isLoadMoreEnabled());
    }

    protected void updateLoadMoreState(boolean hasMore) {
        // Ignored until setupListener has stored the list.
        if (listView != null) {
            listView.setHasMore(hasMore);
        }
    }
}
