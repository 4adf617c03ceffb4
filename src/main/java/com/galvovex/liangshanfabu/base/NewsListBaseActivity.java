/*
 * Wraps the list's pull-to-refresh and load-more callbacks so that this screen's own flags record
 * which kind of load is under way before the caller's listener runs. Subclasses turn features off
 * by overriding the boolean hooks, call setupListener once the list exists, and report each page's
 * result through updateLoadMoreState. The translucent status bar flag is decided in onCreate,
 * before super.onCreate runs.
 */
package com.galvovex.liangshanfabu.base;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.galvovex.liangshanfabu.util.ListLoadListener;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;

/**
 * A screen around one news list, with the hooks of {@link BaseActivity} and, as in
 * NewsListBaseFragment: isRefreshable() and isLoadMoreEnabled();
 * setupListener(list, NewsListListener) joins the list's pull-to-refresh to refreshData() and its
 * last row to loadMore(); updateLoadMoreState(hasMore) tells the list whether another page exists;
 * isTransparentStatusBar() lays the screen under a see-through status bar. Fields: isRefresh (the
 * page being loaded replaces the list: set on a pull, cleared on load-more), hasMore, isFirstLoad
 * (no pull or load-more yet: the first load shows the full-screen progress). Rows report taps
 * through ItemClickListener, a ListLoadListener.
 */
public abstract class NewsListBaseActivity extends BaseActivity implements NewsListBaseFragment.NewsListListener {
    protected ListViewOfNews listView;
    protected boolean isRefresh;
    protected boolean hasMore = true;
    protected boolean isFirstLoad = true;

    /**
     * Row taps: onItemClick(action, position, view) and onItemChildClick(position, view).
     */
    public interface ItemClickListener extends ListLoadListener {
        @Override
        default void onItemClick(int action, int position, View view) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Checked before super.onCreate, so the window flag is already set whatever the base class
        // does while creating the screen.
        if (isTransparentStatusBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
    }

    protected boolean isTransparentStatusBar() {
        return false;
    }

    protected boolean isRefreshable() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Empty by default; a subclass that passes itself to setupListener overrides these to fetch
     * pages.
     */
    @Override
    public void refreshData() {
    }

    @Override
    public void loadMore() {
    }

    protected void setupListener(ListViewOfNews listView, final NewsListBaseFragment.NewsListListener listener) {
        this.listView = listView;
        // When isRefreshable() is false the list gets null instead of the wrapper, so the list
        // never sets these flags and the caller's listener is never handed to it.
        listView.setListener(!isRefreshable() ? null : new NewsListBaseFragment.NewsListListener() {
            @Override
            public void refreshData() {
                // A pull ends the first-load phase and marks the coming page as a replacement,
                // then hands off to the caller.
                isFirstLoad = false;
                isRefresh = true;
                listener.refreshData();
            }

            @Override
            public void loadMore() {
                // Load-more appends, so isRefresh is cleared before the caller's loadMore runs.
                isFirstLoad = false;
                isRefresh = false;
                listener.loadMore();
            }
        }, isLoadMoreEnabled());
    }

    protected void updateLoadMoreState(boolean hasMore) {
        // Calls made before setupListener find no list and are dropped.
        if (listView != null) {
            listView.setHasMore(hasMore);
        }
    }
}
