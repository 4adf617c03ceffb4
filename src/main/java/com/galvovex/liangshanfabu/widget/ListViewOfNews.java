/*
 * Keeps the list's state in flags (refreshing, loadingMore, hasMore, loaded, error) and, after
 * each change, redraws the header and footer text from them in showState. A pull is measured in
 * dispatchTouchEvent from a finger that went down while the first row was showing; onScroll asks
 * for the next page when the footer comes into view and no load or error blocks it. stopRefresh
 * saves the refresh time per column through PreferenceUtil, and the header reads it back.
 */
package com.galvovex.liangshanfabu.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.liangshanfabu.base.NewsListBaseFragment;
import com.galvovex.liangshanfabu.util.PreferenceUtil;

/**
 * The news list: one header that pulling down past it refreshes (with the column's last refresh
 * time) and one footer that shows the list's state (loading more, no more pages, empty, or an
 * error). Scrolling to the last row asks for the next page while there is one.
 */
public class ListViewOfNews extends ListView implements AbsListView.OnScrollListener {
    /**
     * Pixels of downward finger travel, not dp, that count as a pull.
     */
    private static final int PULL_DISTANCE = 120;
    private final TextView header;
    private final TextView footer;
    private NewsListBaseFragment.NewsListListener listener;
    private boolean loadMoreEnabled;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Starts true, so the first page can ask for more before the server says otherwise.
     */
    private boolean hasMore = true;
    /**
     * Set when the first load finishes; until then an empty list shows no "暂无内容".
     */
    private boolean loaded;
    private String error;
    /**
     * -1 means no pull is being tracked.
     */
    private float downY = -1;
    private int columnId;

    public ListViewOfNews(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setPadding(0, 20, 0, 20);
        header.setGravity(android.view.Gravity.CENTER);
        footer = new TextView(context);
        footer.setPadding(0, 20, 0, 20);
        footer.setGravity(android.view.Gravity.CENTER);
        // Neither can be selected; both count as list items, so row counts subtract them.
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        setOnScrollListener(this);
        // An empty adapter from the start, so header and footer are shown and showState has
        // something to count before the real data arrives.
        setAdapter(new ArrayAdapter<String>(context, 0));
    }

    /** Pull-to-refresh calls listener.refreshData() (none when null); the last row calls loadMore(). */
    public void setListener(NewsListBaseFragment.NewsListListener listener, boolean loadMoreEnabled) {
        this.listener = listener;
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /** The column whose last refresh time the header shows. */
    public void setDateByColumnId(int columnId) {
        this.columnId = columnId;
        // Redraws at once so the header shows this column's time.
        showState();
    }

    public void startRefresh() {
        refreshing = true;
        error = null;
        showState();
    }

    public void stopRefresh() {
        // Only a refresh that was running records a time; a finished load-more does not.
        if (refreshing) {
            PreferenceUtil.putString(getContext(), "listRefreshTime" + columnId, String.valueOf(System.currentTimeMillis()));
        }
        refreshing = false;
        loadingMore = false;
        loaded = true;
        showState();
    }

    public void onRefreshComplete() {
        // Same as stopRefresh.
        stopRefresh();
    }

    public void finishLoading() {
        // Same as stopRefresh.
        stopRefresh();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // Also clears loadingMore, so a page reply needs only this call.
        loadingMore = false;
        showState();
    }

    /** Shows the message in the list's footer until the next refresh. */
    public void showError(String message) {
        error = message;
        // A set error also blocks load-more in onScroll until startRefresh clears it.
        refreshing = false;
        loadingMore = false;
        showState();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        showState();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Tracking starts only when the list is at its top; otherwise downY stays -1 and the
            // matching up is ignored.
            downY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
        } else if (event.getAction() == MotionEvent.ACTION_UP && downY >= 0) {
            // Example: down at y 300 and up at 450 travel 150, more than 120, so a refresh starts;
            // up at 400 travels 100 and does nothing.
            if (event.getY() - downY > PULL_DISTANCE && listener != null && !refreshing) {
                startRefresh();
                listener.refreshData();
            }
            downY = -1;
        }
        // Events are always passed on, so the list still scrolls normally during a pull.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Rows of data only; totalItemCount includes the header and footer.
        int rows = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        // The last check passes once the last position, the footer, is visible on screen.
        if (listener == null || !loadMoreEnabled || !hasMore || loadingMore || refreshing || error != null || rows <= 0
                || firstVisibleItem + visibleItemCount < totalItemCount) {
            return;
        }
        // Set before calling out, so the scroll events that follow do not ask again.
        loadingMore = true;
        showState();
        listener.loadMore();
    }

    private void showState() {
        // A column never refreshed has no key and gets "", shown as plain "下拉刷新".
        String time = (String) PreferenceUtil.get(getContext(), "listRefreshTime" + columnId, "");
        // The stored milliseconds are shown in local time as month-day hour:minute.
        header.setText(refreshing ? "正在刷新…" : time.isEmpty() ? "下拉刷新"
                : "下拉刷新  上次更新 " + DateFormat.format("MM-dd HH:mm", Long.parseLong(time)));
        // With a header or footer, getAdapter returns the wrapping adapter, whose count includes
        // them.
        int rows = getAdapter() == null ? 0 : getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount();
        // Priority is the error first, then loading, then empty (only after a load has finished),
        // then no more pages; null hides the footer.
        String state = error != null ? error
                : loadingMore ? "正在加载…"
                : rows <= 0 ? (loaded ? "暂无内容" : null)
                : !hasMore ? "没有更多了" : null;
        footer.setText(state);
        footer.setVisibility(state == null ? View.GONE : View.VISIBLE);
    }
}
