/*
 * Shows a paged news list for one column. The arguments supply the column and its parent id, and
 * the first lazy load builds a ColumnListPresenter, which calls back with a first page, a last
 * document id and further pages. Every page lands in the single dataList that the adapter is
 * given. The adapter itself is created when the first page arrives, not up front. Pull-to-refresh
 * goes back through the presenter's refresh. Reaching the end of the list asks for the page after
 * lastDocId, but only when the network is up.
 */
package com.galvovex.liangshanfabu.home.ui.newsFragments;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.base.NewsListBaseFragment;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.home.presenter.ColumnListPresenter;
import com.galvovex.liangshanfabu.home.bean.InsertModuleBean;
import com.galvovex.liangshanfabu.home.view.NewsListView3;
import com.galvovex.liangshanfabu.home.ui.adapter.NewsListAdapter2;
import com.galvovex.liangshanfabu.util.ListLoadListener;
import com.galvovex.liangshanfabu.util.ProcessUtil;
import com.galvovex.liangshanfabu.welcome.presenter.BasePresenter;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;
import com.galvovex.mobile.common.InfoHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsLocColumnListFragment extends NewsListBaseFragment implements NewsListBaseFragment.NewsListListener,
        NewsListView3, ListLoadListener {

    @Bind(R.id.newslist_fragment)
    ListViewOfNews newsListFragment;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
    private String TAG = "NewsLocColumnListFragment";

    /**
     * Layout style code taken from the column; it is 0 when the column leaves the style empty.
     */
    private int columnStyle;
    private NewsListAdapter2 adapter = null;
    private Column column = null;
    private String columnName = "";

    protected int parentColumnId = 0;
    private int pageOffset = 0;
    /**
     * Paging cursor: the presenter reports it through setLastDocId, and requestNextPage sends it
     * back to loadPage.
     */
    private int lastDocId = 0;
    /**
     * The one list the adapter is built from. Pages are copied into it, so it is cleared and
     * refilled rather than replaced.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();

    /**
     * Set only in loadData. refreshData and requestNextPage cast it to ColumnListPresenter, so
     * both need loadData to have run.
     */
    private BasePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.news_column_list_fragment;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // The bundle must hold a "column" entry, because column is dereferenced below without a
        // null check.
        column = (Column) bundle.getSerializable("column");
        parentColumnId = bundle.containsKey("theParentColumnID") ? bundle.getInt("theParentColumnID") : 0;
        ProcessUtil.logDebug(TAG, "theParentColumnId:" + parentColumnId);

        columnName = column.getColumnName();
        // An empty style string maps to 0. Any other text must parse as an int: for example "3"
        // gives 3, while a non-numeric style throws NumberFormatException.
        if (column.getColumnStyle().equalsIgnoreCase("")) {
            columnStyle = 0;
        } else {
            columnStyle = Integer.parseInt(column.getColumnStyle());
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected boolean isRefreshable() {
        return true;
    }

    @Override
    protected void loadData() {
        // Created on the lazy first load rather than in readArguments, so nothing is requested
        // until the base fragment decides to load.
        presenter = new ColumnListPresenter(context, this, column, parentColumnId, application);
        presenter.start();
    }

    @Override
    protected void onUserVisible() {
        ProcessUtil.logDebug(TAG, TAG + "-onUserVisible-");
    }

    @Override
    protected void onUserInvisible() {
        ProcessUtil.logDebug(TAG, TAG + "-onUserInvisible-");
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        setupListener(newsListFragment, this);
        newsListFragment.setHeaderDividersEnabled(false);
    }

    @Override
    public void onRefreshStateChanged(boolean isRefreshing, boolean isLoadingMore) {
        this.isRefreshing = isRefreshing;
        // Only the start of a refresh is pushed to the list view; the end is signalled by
        // onRefreshComplete in showNewData.
        if (this.isRefreshing) {
            newsListFragment.startRefresh();
        }
        this.isLoadingMore = isLoadingMore;
    }


    /*返回新的数据*/
    public void showNewData(ArrayList<HashMap<String, String>> aDataList) {
        ProcessUtil.logDebug(TAG,
                TAG + "-getNewData-" + aDataList.size());
        // Replaces the whole list: a first page of 10 rows arriving after a list of 30 leaves 10
        // rows.
        dataList.clear();
        dataList.addAll(aDataList);

        refreshAdapter();

        // Clears the refresh flag and stops the list's refresh indicator once the new page is in
        // place.
        isRefreshing = false;
        newsListFragment.onRefreshComplete();
    }

    @Override
    public void onNewData(ArrayList<HashMap<String, String>> newsList,
                             ArrayList<HashMap<String, String>> topColumnList) {
        showNewData(newsList);
    }

    @Override
    public void onDataLoaded(ArrayList<HashMap<String, String>> newsList,
                                        ArrayList<HashMap<String, String>> topColumnList,
                                        List<InsertModuleBean> modules) {
        showNewData(newsList);
    }

    @Override
    public void setLastDocId(int lastDocId) {
        this.lastDocId = lastDocId;
    }

    @Override
    public void onLoadMoreStateChanged(boolean isHaveNextPage) {
        // isLoadingMore takes the has-next-page value here, so true means more pages may still be
        // requested.
        this.isLoadingMore = isHaveNextPage;
        updateLoadMoreState(isHaveNextPage);
    }


    @Override
    public void onNoMoreData() {
    }

    @Override
    public void showMessage(String msg) {
    }

    /*返回新的数据*/
    @Override
    public void onNextPageLoaded(ArrayList<HashMap<String, String>> aDataList) {
        // An empty page changes nothing, so the list keeps its current rows.
        if (aDataList.size() > 0) {
            ProcessUtil.logDebug(TAG,
                    TAG + "-getNextData-" + aDataList.size());

            // When the inherited isRefresh flag is set, the page replaces the list instead of
            // extending it. Otherwise 20 rows plus a page of 10 gives 30.
            if (isRefresh) {
                dataList.clear();
            }
            dataList.addAll(aDataList);

            refreshAdapter();
        }
    }

    @Override
    public void showToast(String msg) {
    }

    /**
     * Refresh goes straight to the presenter, and its results come back through onNewData or
     * onDataLoaded.
     */
    @Override
    public void refreshData() {
        ((ColumnListPresenter) presenter).refresh();
    }

    @Override
    public void loadMore() {
        // With no network the next page is not requested, and the list's loading indicator is
        // stopped instead.
        if (InfoHelper.checkNetWork(context)) requestNextPage();
        else newsListFragment.onRefreshComplete();
    }

    private void initAdapter() {
        // The adapter is built from the current dataList, so the first page is shown through
        // construction rather than through setDataAndColumn.
        adapter = createAdapter();
        if (adapter != null) {
            newsListFragment.setAdapter(adapter);
        }
        // Passes the column id to the list view whether or not an adapter was created.
        newsListFragment.setDateByColumnId(column.getColumnId());
    }

    private void refreshAdapter() {
        // The first call finds no adapter and builds one; later calls hand the existing adapter
        // the list and column again and redraw it.
        if (adapter != null) {
            //更新数据
            adapter.setDataAndColumn(dataList, column);
            adapter.notifyDataSetChanged();
        } else {
            initAdapter();
        }
    }

    private NewsListAdapter2 createAdapter() {
        ProcessUtil.logDebug(TAG,
                TAG + "-currentColumn-" + column.toString());

        return new NewsListAdapter2(
                activity, dataList, parentColumnId, columnName,
                pageOffset, column.getColumnId(), columnStyle,
                column, this);
    }

    private void requestNextPage() {
        ProcessUtil.logDebug(TAG, TAG + "-getNextData-thisLastdocID:"
                + lastDocId);
        ((ColumnListPresenter) presenter).loadPage(lastDocId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(int action, int position, View view) {

    }

    @Override
    public void onItemChildClick(int position, View view) {

    }
}
