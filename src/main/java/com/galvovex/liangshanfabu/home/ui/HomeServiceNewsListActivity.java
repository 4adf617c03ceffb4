/*
 * Shows one column's news as a paged list, fetched through NewsListPresenter and displayed through
 * NewsListAdapter2. readArguments picks the column, initViews creates the presenter, and loadData
 * and refreshData ask for the first page. loadMore asks for later pages only while hasMore is set.
 * The presenter answers through showLoading, setPageInfo, onDataLoaded and the failure callbacks,
 * which update newsList, the list view and the progress bar. newsList is the single list the
 * adapter shows: results replace it when isRefresh is set and are appended otherwise.
 */
package com.galvovex.liangshanfabu.home.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.base.NewsListBaseActivity;
import com.galvovex.liangshanfabu.home.presenter.NewsListPresenter;
import com.galvovex.liangshanfabu.home.view.NewsListView;
import com.galvovex.liangshanfabu.home.ui.adapter.NewsListAdapter2;
import com.galvovex.liangshanfabu.util.ListLoadListener;
import com.galvovex.liangshanfabu.util.ToastUtil;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeServiceNewsListActivity extends NewsListBaseActivity implements NewsListBaseActivity.ItemClickListener,
		NewsListView, ListLoadListener {
	@Bind(R.id.lv_home_service_newlist)
	ListViewOfNews lvHomeServiceNewlist;
	@Bind(R.id.content_init_progressbar)
	MaterialProgressBar contentInitProgressbar;
	private NewsListPresenter presenter;
	private int columnId = 0;
	private String columnName;
	private ArrayList<HashMap<String, String>> newsList = new ArrayList<>();
	private int pageIndex = 0;
	private NewsListAdapter2 newsListAdapter;

	@Override
	protected void readArguments(Bundle bundle) {
		// thisAttID arrives as a string and is parsed to an int. A missing key gives column 0,
		// while a present but non-numeric value makes parseInt throw NumberFormatException.
		columnId = bundle.containsKey("thisAttID") ? Integer.parseInt(bundle
				.getString("thisAttID")) : 0;
		columnName = bundle.getString("columnName");
	}

	@Override
	protected void initViews() {
		setupListener(lvHomeServiceNewlist, this);
		// The presenter is created here and used by loadData, refreshData, loadMore and onDestroy,
		// so it must exist before any of them runs.
		presenter = new NewsListPresenter(this);
	}

	@Override
	protected void loadData() {
		// Page value 0 and item count 0 ask for the start of the column, the same request
		// refreshData sends.
		presenter.loadList(columnId, 0, 0);
	}

	@Override
	protected String getTitleText() {
		return columnName;
	}

	//show loading
	@Override
	public void showLoading() {
		// Only the first load shows the full-screen spinner; later loads leave it hidden.
		if (isFirstLoad) {
			contentInitProgressbar.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void hideLoading() {
		contentInitProgressbar.setVisibility(View.GONE);
	}

	//load failed
	@Override
	public void onLoadFailed(String msg) {
		ToastUtil.show(context, "加载失败，请稍后重试");
		contentInitProgressbar.setVisibility(View.GONE);
	}

	@Override
	public void onRefreshFailed() {
		ToastUtil.show(context, "加载失败，请稍后重试");
		contentInitProgressbar.setVisibility(View.GONE);
		// A failed refresh still ends the list's refreshing state, so the list does not keep
		// waiting for data that will not come.
		lvHomeServiceNewlist.onRefreshComplete();
	}

	//error
	@Override
	public void onError(String msg) {
		ToastUtil.show(context, "加载失败，请稍后重试");
		contentInitProgressbar.setVisibility(View.GONE);
	}

	@Override
	public void setPageInfo(boolean hasMore, int pageSize) {
		this.hasMore = hasMore;
		// The pageSize argument is stored as pageIndex and sent back as the page value by the next
		// loadMore. updateLoadMoreState passes hasMore on to the base class.
		this.pageIndex = pageSize;
		updateLoadMoreState(hasMore);
	}

	@Override
	public void onDataLoaded(ArrayList<HashMap<String, String>> newsList) {
		// With isRefresh set, the old items are dropped first, so a refresh replaces the list.
		// Otherwise, for example, 10 items plus a 10-item page give 20.
		if (isRefresh) {
			this.newsList.clear();
		}
		this.newsList.addAll(newsList);
		// The first result binds a new adapter; later results reuse it.
		refreshAdapter();
		lvHomeServiceNewlist.onRefreshComplete();
	}

	private NewsListAdapter2 createAdapter() {
		Log.i(TAG, TAG + "-currentColumn-" + this.columnId);
		return new NewsListAdapter2(this, newsList, columnId, this.columnName,
				0, columnId, 0, null, this);
	}

	private void bindAdapter() {
		newsListAdapter = createAdapter();
		if (newsListAdapter != null) {
			lvHomeServiceNewlist.setAdapter(newsListAdapter);
		}
		// The list view is given the column id each time a new adapter is bound.
		lvHomeServiceNewlist.setDateByColumnId(columnId);
	}

	private void refreshAdapter() {
		if (newsListAdapter != null) {
			// The same newsList instance goes back to the adapter, so notifyDataSetChanged redraws
			// the merged items.
			newsListAdapter.setDataAndColumn(newsList, null);
			newsListAdapter.notifyDataSetChanged();
		} else {
			bindAdapter();
		}
	}

	//onRefresh
	@Override
	public void refreshData() {
		presenter.loadList(columnId, 0, 0);
	}
	//onLoadMore
	@Override
	public void loadMore() {
		if (hasMore) {
			// Sends the page value saved by setPageInfo and the current item count. Once hasMore
			// is false, no request is made.
			presenter.loadList(columnId, pageIndex, newsList.size());
		}
	}
	//item click
	@Override
	public void onItemClick(int action, int position, View view) {

	}
	@Override
	public void onItemChildClick(int position, View view) {

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.detachView();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.home_service_newlist_activity;
	}

	@Override
	protected boolean hasTitleBar() {
		return false;
	}

	@Override
	protected boolean hasStatusBar() {
		return true;
	}

	@Override
	protected boolean isTransparentStatusBar() {
		return true;
	}

	@Override
	protected boolean isSwipeEnabled() {
		return true;
	}
}
