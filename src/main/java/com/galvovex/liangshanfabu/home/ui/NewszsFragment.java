/*
 * Builds a home page of columns by chaining requests and sending them one at a time.
 * initViewsAndEvents asks the home presenter for the columns. onColumnsLoaded wraps each column in
 * an AllDataBean and fetches article lists column by column, with onColumnListLoaded storing each
 * list and moving on. onColumnBeanLoaded then walks the columns again for detail data and, after
 * the last one, gives a copy of all entries to a new adapter and stops the spinner. columnIndex is
 * the cursor for both passes and returns to 0 at the end of each pass and on error.
 */
package com.galvovex.liangshanfabu.home.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.base.NewsListBaseFragment;
import com.galvovex.liangshanfabu.home.presenter.ColumnDetailPresenter;
import com.galvovex.liangshanfabu.home.presenter.ColumnArticlesPresenter;
import com.galvovex.liangshanfabu.home.presenter.HomeColumnPresenter;
import com.galvovex.liangshanfabu.home.bean.AllDataBean;
import com.galvovex.liangshanfabu.home.bean.Apiq;
import com.galvovex.liangshanfabu.home.bean.Zsbean;
import com.galvovex.liangshanfabu.home.bean.Zsbeanb;
import com.galvovex.liangshanfabu.home.bean.Zsbeans;
import com.galvovex.liangshanfabu.home.view.ColumnDetailView;
import com.galvovex.liangshanfabu.home.view.ColumnArticlesView;
import com.galvovex.liangshanfabu.home.view.HomeColumnView;
import com.galvovex.liangshanfabu.home.ui.adapter.HomeColumnAdapter;
import com.galvovex.liangshanfabu.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class NewszsFragment extends NewsListBaseFragment implements HomeColumnView, ColumnArticlesView, ColumnDetailView {


    @Bind(R.id.recycler)
    RecyclerView recycler;
    HomeColumnPresenter homePresenter;
    ColumnArticlesPresenter listPresenter;
    ColumnDetailPresenter detailPresenter;
    @Bind(R.id.swp)
    SwipeRefreshLayout swp;
    /**
     * url and columnId come from the arguments, and in this file they are only written to
     * preferences.
     */
    private String url;
    private int columnId;

    HomeColumnAdapter newszsAdapter;
    /**
     * Index of the column whose request is in flight. Each callback stores its result at this
     * index before moving it forward.
     */
    int columnIndex = 0;
    /**
     * Holds one entry per column and is refilled by onColumnsLoaded; the two later passes fill
     * each entry's article list and detail list.
     */
    List<AllDataBean> columnData = new ArrayList<>();

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean isRefreshable() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void showError(String message) {
        swp.setRefreshing(false);
        // A failed request ends the chain; the next load walks the columns from the first one.
        columnIndex = 0;
    }

    @Override
    protected void onUserInvisible() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.wz;
    }

    @Override
    protected void initViewsAndEvents() {
        homePresenter = new HomeColumnPresenter(this);
        // Starts the chain. The recycler gets an adapter only after the last detail response
        // arrives.
        homePresenter.loadData(Apiq.HOME_URL);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // no adapter yet while the first load is under way or has failed
                if (newszsAdapter != null) {
                    newszsAdapter.clearData();
                }
                homePresenter.loadData(Apiq.HOME_URL);
            }
        });
    }

    @Override
    protected void readArguments(Bundle bundle) {
        url = bundle.getString("url");
        columnId = bundle.getInt("columnid");
        // The id is stored as text, for example 12 becomes "12". getInt gives 0 and getString
        // gives null when a key is absent.
        PreferenceUtil.putString(context, "zscolumnid", columnId + "");
        PreferenceUtil.putString(context, "topbigpic", url);

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onColumnsLoaded(ArrayList<Zsbean.ColumnsBean> list) {
        // Clearing first makes a refresh rebuild the entries rather than add to the previous set.
        columnData.clear();
        for (Zsbean.ColumnsBean bean : list) {
            AllDataBean allDataBean = new AllDataBean();
            allDataBean.setZcBean(bean);
            columnData.add(allDataBean);
        }
        listPresenter = new ColumnArticlesPresenter(this);
        // Requests articles for the column at columnIndex, which is 0 when a chain starts. A new
        // listPresenter is made each time the columns arrive.
        listPresenter.loadData(Apiq.HOME_URL, columnData.get(columnIndex).getZcBean().getColumnId());
    }

    @Override
    public void onColumnListLoaded(ArrayList<Zsbeans.ListBean> list) {
        // With three columns, the responses for index 0 and 1 request columns 1 and 2. The
        // response for 2 raises the index to 3, which resets it to 0 and starts the detail pass at
        // the first column.
        columnData.get(columnIndex).setZlList(list);
        columnIndex++;
        if (columnIndex >= columnData.size()) {
            columnIndex = 0;

            // onColumnBeanLoaded uses this detailPresenter for every later detail request.
            detailPresenter = new ColumnDetailPresenter(this);
            detailPresenter.loadData(Apiq.HOME_URL, columnData.get(columnIndex).getZcBean().getColumnId());
        } else {
            listPresenter.loadData(Apiq.HOME_URL, columnData.get(columnIndex).getZcBean().getColumnId());
        }
    }

    @Override
    public void onColumnBeanLoaded(ArrayList<Zsbeanb.ColumnsBean> list) {
        columnData.get(columnIndex).setList(list);
        columnIndex++;
        if (columnIndex >= columnData.size()) {
            columnIndex = 0;
            // The adapter gets a separate list, so the columnData.clear() on the next load does
            // not empty the list the adapter was given.
            List<AllDataBean> allDataBeen = new ArrayList<>();
            allDataBeen.addAll(columnData);
            newszsAdapter = new HomeColumnAdapter(context, allDataBeen);
            recycler.setAdapter(newszsAdapter);
            // Stops the pull-to-refresh spinner once the whole chain has finished.
            swp.setRefreshing(false);

        } else {
            detailPresenter.loadData(Apiq.HOME_URL, columnData.get(columnIndex).getZcBean().getColumnId());
        }
    }
}
