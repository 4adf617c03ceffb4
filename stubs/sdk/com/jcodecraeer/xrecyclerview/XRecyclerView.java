/*
 * Stand-in for XRecyclerView (not served by any registry): a RecyclerView with pull-to-refresh
 * and load-more. A pull down from the top calls onRefresh() until refreshComplete(); a scroll that
 * comes to rest with the last row shown calls onLoadMore() until loadMoreComplete().
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecyclerView extends RecyclerView {
    private static final float PULL_DISTANCE = 100;
    private LoadingListener loadingListener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /**
     * Only clears the flag here; XRecyclerView also hides its refresh header, which this stub
     * never draws.
     */
    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && loadingListener != null && !refreshing
                && !canScrollVertically(-1) && event.getY() - downY > PULL_DISTANCE) {
            refreshing = true;
            loadingListener.onRefresh();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        Adapter adapter = getAdapter();
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingMore || refreshing || adapter == null
                || adapter.getItemCount() == 0 || !canScrollVertically(-1)) {
            return;
        }
        // Only a LinearLayoutManager (or GridLayoutManager) works here; a staggered grid throws
        // ClassCastException, unlike XRecyclerView.
        LinearLayoutManager layout = (LinearLayoutManager) getLayoutManager();
        if (layout.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }
}
