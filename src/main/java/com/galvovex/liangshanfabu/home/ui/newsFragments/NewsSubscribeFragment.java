/*
 * Shows the subscription tab as a two-row list: row 0 opens the screen for adding subscriptions,
 * and row 1 holds a nested column list, an empty-state text and a progress bar. loadData installs
 * that two-row adapter and builds a SubscribePresenter, but the presenter first runs only when row
 * 1 is inflated in getView. The presenter then hands over three things: the subscribed columns,
 * which go to the application-wide subscribedColumns; the articles for each column id; and the
 * insert modules. showSubscribeModules turns these into a SubscribeListAdapter for the nested
 * list. When application.subscriptionsChanged is set, the tab starts the presenter again on
 * becoming visible or on resume.
 */
package com.galvovex.liangshanfabu.home.ui.newsFragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.base.NewsListBaseFragment;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.core.cache.CacheManager;
import com.galvovex.liangshanfabu.home.presenter.SubscribePresenter;
import com.galvovex.liangshanfabu.home.bean.InsertModuleBean;
import com.galvovex.liangshanfabu.home.view.SubscribeView;
import com.galvovex.liangshanfabu.home.ui.AddSubscribeColumnActivity;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.subscribe.adapter.SubscribeListAdapter;
import com.galvovex.liangshanfabu.subscribe.bean.XYSelfMediaBean;
import com.galvovex.liangshanfabu.util.ListLoadListener;
import com.galvovex.liangshanfabu.util.PhoneValidator;
import com.galvovex.liangshanfabu.view.NfProgressBar;
import com.galvovex.liangshanfabu.widget.LinearLayoutForListView;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsSubscribeFragment extends NewsListBaseFragment implements NewsListBaseFragment.NewsListListener, SubscribeView, ListLoadListener {

    @Bind(R.id.subscribe_main_newslist)
    ListViewOfNews subscribeListFragment;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
    private Column column;
    private SubscribeAdapter adapter;
    private int attId;
    private String TAG = "NewsSubscribeFragment";
    /**
     * emptyView, subscribeProgress and columnListView all come from row 1's layout and stay null
     * until getView inflates that row.
     */
    private TextView emptyView;
    private NfProgressBar subscribeProgress;
    private HashMap<Integer, Object> tagCache = new HashMap<Integer, Object>();
    /**
     * Articles keyed by column id. setColumnArticles replaces the whole map before
     * showSubscribeModules reads it.
     */
    private HashMap<Integer, ArrayList<HashMap<String, String>>> columnArticles = new HashMap<>();
    private LinearLayoutForListView columnListView;
    private ArrayList<InsertModuleBean> insertModules;

    /**
     * Uid of the logged-in member; it stays "0" when there is no account or no member.
     */
    private String memberUid = "0";

    private SubscribePresenter subscribePresenter;
    /**
     * Set in initViewsAndEvents and handed to the presenter in loadData, so it is null if loadData
     * runs first.
     */
    private String cacheKey;
    public CacheManager articleCache = CacheManager.get(ReaderApplication.instance);


    @Override
    protected int getLayoutId() {
        Log.i(TAG, "getContentViewLayoutID: ");
        return R.layout.newssubscribcolumn;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected boolean isRefreshable() {
        // Not pull-refreshable; the list is reloaded through the presenter on visibility and on
        // resume instead.
        return false;
    }

    @Override
    public void showLoading() {
        proNewslist.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    protected void onUserVisible() {
        Log.i(TAG, "onUserVisible: ");
        // The subscriptionsChanged flag is cleared before the null check. If the presenter
        // does not exist yet, this start is skipped and is not retried here.
        if (application.subscriptionsChanged) {
            application.subscriptionsChanged = false;
            if (subscribePresenter != null) {
                // Reads memberUid again, since the account may differ from the one read in
                // initViewsAndEvents.
                Account account = application.getAccount();
                if (account != null) {
                    Account.MemberEntity member = account.getMember();
                    if (member != null) memberUid = member.getUid();
                }
                subscribePresenter.start();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // back from the add screen, a shown tab loads the changed subscriptions as a page change does
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    protected void onUserInvisible() {
        Log.i(TAG, "onUserInvisible: ");
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        Log.i(TAG, "initViewsAndEvents: ");
        setupListener(subscribeListFragment, this);
        subscribeListFragment.setHeaderDividersEnabled(false);

        Account account = application.getAccount();
        if (account != null) {
            Account.MemberEntity member = account.getMember();
            if (member != null) memberUid = member.getUid();
        }
        // Computed here so that loadData can pass it to the presenter.
        cacheKey = PhoneValidator.getCacheKey(context);
    }

    @Override
    protected void readArguments(Bundle extras) {
        Log.i(TAG, "getBundleExtras: ");
        // Without extras, attId stays 0 and column stays null, and loadData dereferences column.
        if (extras != null) {
            attId = extras.getInt("thisAttID");
            column = (Column) extras.getSerializable("column");
        }
    }

    @Override
    protected void loadData() {
        Log.i(TAG, "onFirstUserVisible: ");
        adapter = new SubscribeAdapter();
        if (adapter != null) {
            subscribeListFragment.setAdapter(adapter);
        }

        // The presenter is only built here. Its first start comes from getView for row 1, which
        // needs this field to be set by then.
        subscribePresenter = new SubscribePresenter(context, this, column.getColumnId(), cacheKey, memberUid, application);
    }

    @Override
    public void refreshData() {
        application.subscribedColumns.clear();    // 每次刷新都清空缓存

        Account account = application.getAccount();
        if (account != null) {
            Account.MemberEntity member = account.getMember();
            if (member != null) memberUid = member.getUid();
        }

        subscribePresenter.refresh(subscribeListFragment);
    }

    @Override
    public void loadMore() {
    }

    @Override
    public void onNoMoreData() {
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void setColumnList(ArrayList<Column> columnList) {
        // Stores the presenter's columns on the application, replacing the list that refreshData
        // cleared.
        application.subscribedColumns = columnList;
    }

    @Override
    public void setColumnArticles(HashMap<Integer, ArrayList<HashMap<String, String>>> columnArticles) {
        Log.i(TAG, "getSubscribeColumnArticalsList: columnArticles:" + columnArticles);
        // Replaces the map wholesale; a null map makes showSubscribeModules treat the articles as
        // missing.
        this.columnArticles = columnArticles;
    }

    @Override
    public void showSubscribeModules(ArrayList<InsertModuleBean> modules) {
        // The outer progress bar is hidden on every call, whatever data arrives.
        hideLoading();

        this.insertModules = modules;

        // Content is shown when there are subscribed columns with at least one article group, or
        // at least one module. For example, no articles but two modules still shows the list;
        // having neither shows the empty text.
        if ((application.subscribedColumns != null && columnArticles != null && columnArticles.size() > 0)
                || (modules != null && modules.size() > 0)) {
            SubscribeListAdapter moduleAdapter = new SubscribeListAdapter(context, application, attId, column, NewsSubscribeFragment.this);
            moduleAdapter.setItemsByColumnId(columnArticles);
            moduleAdapter.setInsertModules(insertModules);

            // These views exist only after row 1 has been inflated by getView, whose start shows
            // the modules again.
            if (columnListView != null) {
                columnListView.setAdapter(moduleAdapter);
                emptyView.setVisibility(View.GONE);
                subscribeProgress.setVisibility(View.GONE);
                columnListView.setVisibility(View.VISIBLE);
            }
        } else if (columnListView != null) {
            emptyView.setVisibility(View.VISIBLE);
            subscribeProgress.setVisibility(View.GONE);
            columnListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelfMediaLoaded(ArrayList<XYSelfMediaBean.XYEntity> mediaList) {

    }

    @Override
    public void onItemClick(int action, int position, View view) {

    }

    @Override
    public void onItemChildClick(int position, View view) {

    }

    /*生成订阅的适配器*/
    private class SubscribeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Always two rows: the add entry and the subscribed-column container.
            return 2;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position == 0) {
                // convertView is ignored, and a new row is inflated on every call.
                convertView = View.inflate(context, R.layout.subscribe_top_add, null);
                LinearLayout addEntry = (LinearLayout) convertView.findViewById(R.id.subscribe_add);
                addEntry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AddSubscribeColumnActivity.class);
                        Bundle bundle = new Bundle();
                        // The add screen receives attId as the parent column id.
                        bundle.putInt("theParentColumnId", attId);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            } else {
                convertView = View.inflate(context, R.layout.subscribe_listview, null);
                columnListView = (LinearLayoutForListView) convertView.findViewById(R.id.subscribe_columnitem_LV);
                emptyView = (TextView) convertView.findViewById(R.id.subscribe_no);
                subscribeProgress = (NfProgressBar) convertView.findViewById(R.id.subscribe_list_progressbar);

                // Every inflation of row 1 starts the presenter, so redrawing the outer list
                // reloads the subscriptions.
                subscribePresenter.start();

            }
            return convertView;
        }
    }
}
