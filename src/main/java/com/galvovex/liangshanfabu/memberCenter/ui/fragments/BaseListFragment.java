/*
 * Base for paged list screens in which a subclass supplies the presenter, the adapter, and the
 * empty-state text and icon. initViewsAndEvents creates the shared items list, builds the adapter,
 * and wires the ListViewOfNews in as the base class's list with this fragment as listener. It then
 * creates and starts the presenter. Pull-to-refresh and load-more callbacks go to that presenter.
 * The presenter reports back through appendData, refreshData, showEmptyView and the loading
 * methods, which change items and notify the adapter. Load-more stays enabled only while a page
 * comes back exactly PAGE_SIZE long.
 */
package com.galvovex.liangshanfabu.memberCenter.ui.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.base.NewsListBaseFragment;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.memberCenter.presenter.ListPresenter;
import com.galvovex.liangshanfabu.memberCenter.presenter.SysMsgPresenter;
import com.galvovex.liangshanfabu.memberCenter.view.NewsListView;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;
import com.galvovex.mobile.common.InfoHelper;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class BaseListFragment
        extends NewsListBaseFragment
        implements NewsListBaseFragment.NewsListListener, NewsListView {
    @Bind(R.id.newslist_fragment)
    ListViewOfNews newsListFragment;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
    @Bind(R.id.myquiz_prepare_ll)
    TextView text;

    private BaseAdapter adapter;

    public List items;

    public Column column;
    /** What the list's presenter reads: the server's address and the logged-in member. */
    protected ReaderApplication model = ReaderApplication.getInstance();
    @Bind(R.id.title_bar_layout)
    View title_bar_layout;
    private ListPresenter presenter;


    @Override
    public void showLoading() {
        if (proNewslist != null)
            proNewslist.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (newsListFragment != null) {
            newsListFragment.onRefreshComplete();
        }
        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        // Calls createPresenter again instead of using the presenter field. A subclass that builds
        // a new object on each call therefore gets a separate instance here.
        createPresenter().loadMore();
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        title_bar_layout.setVisibility(View.GONE);
        // The list is created before createAdapter runs, so a subclass adapter can hold on to this
        // same items list.
        items = new ArrayList();
        adapter = createAdapter();
        // If createAdapter returns null, nothing is wired and the presenter field stays unset.
        if (adapter != null) {
            newsListFragment.setAdapter(adapter);
            // Assigning the inherited listView before setupListener means the base class and the
            // listener registration both use the bound list view.
            listView = newsListFragment;
            setupListener(listView, this);
            presenter = createPresenter();
            if (presenter != null)
                presenter.start();
        }
    }


    @Override
    protected void readArguments(Bundle args) {
        // The Serializable stored under "column" is cast directly; if it is absent, column is
        // null.
        column = (Column) args.getSerializable("column");
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    protected void onReset() {

    }

    @Override
    protected void onStopLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void appendData(List data) {
        // With PAGE_SIZE P, a page of exactly P items keeps load-more on, while P-1 items turn it
        // off. A null or empty page also turns it off and leaves the adapter un-notified.
        if (data != null && data.size() > 0) {
            items.addAll(data);
            // a full page of 20 means more items may follow
            if (data.size() == SysMsgPresenter.PAGE_SIZE) {
                updateLoadMoreState(true);
            } else {
                updateLoadMoreState(false);
            }
            adapter.notifyDataSetChanged();
        } else {
            updateLoadMoreState(false);
        }
    }

    @Override
    public void showEmptyView() {
        // Load-more is turned off even when the views are already unbound and the method returns
        // early.
        updateLoadMoreState(false);
        if (text == null)
            return;
        text.setVisibility(View.VISIBLE);
        text.setText(getEmptyText());
        Drawable drawable = getResources().getDrawable(getEmptyIcon());
        // setCompoundDrawables draws using the drawable's existing bounds, so they are set to its
        // intrinsic minimum size first; otherwise the icon could draw with zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The icon is placed above the empty-state text.
        text.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public void refreshData(List data) {
        // Replaces the whole list, so data must not be null. An empty list falls through to
        // showEmptyView, and the adapter is notified in both cases.
        items.clear();
        items.addAll(data);
        if (data.size() > 0) {
            if (data.size() == SysMsgPresenter.PAGE_SIZE) {
                updateLoadMoreState(true);
            } else {
                updateLoadMoreState(false);
            }
            // Removes an empty message left by an earlier showEmptyView once real items arrive.
            if (text != null && text.getVisibility() == View.VISIBLE) {
                text.setVisibility(View.GONE);
            }
        } else {
            showEmptyView();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadMore() {
        // Uses the field set in initViewsAndEvents.
        presenter.loadMore();
    }

    @Override
    public void refreshData() {
        // When offline, only the pull-to-refresh indicator is ended, so it does not keep spinning.
        if (InfoHelper.checkNetWork(context))
            presenter.refresh();
        else
            newsListFragment.onRefreshComplete();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.news_column_list_fragment;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    protected boolean isCacheEnabled() {
        return true;
    }


    @Override
    public void onFragmentLoaded() {

    }

    /**
     * Called from both initViewsAndEvents and loadData.
     */
    protected abstract ListPresenter createPresenter();

    protected abstract BaseAdapter createAdapter();

    protected abstract int getEmptyIcon();

    public abstract String getEmptyText();

}
