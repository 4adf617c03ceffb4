/*
 * Shows the paged news list of one column, chosen by the "thisAttID" argument. When the screen is
 * opened from subscriptions, it also lets the user subscribe to that column or drop it.
 * readArguments fills the column id, name and subscribe flags. initViews then reads the signed-in
 * account and token, picks which subscribe icon to show, and creates both presenters. loadData,
 * refreshData and loadMore all call NewsListPresenter.loadList. The presenter answers through
 * onDataLoaded and setPageInfo, which replace or append rows in newsList and update paging.
 * Subscribe taps go to SubscribePresenter, and onSubscribeResult updates the icons and the
 * application's shared subscribedColumns set. requestInProgress stays set from the tap until that
 * result arrives.
 */
package com.galvovex.liangshanfabu.home.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.base.NewsListBaseActivity;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.home.presenter.SubscribePresenter;
import com.galvovex.liangshanfabu.home.presenter.NewsListPresenter;
import com.galvovex.liangshanfabu.home.view.NewsListView;
import com.galvovex.liangshanfabu.home.view.ArticleDetailView;
import com.galvovex.liangshanfabu.home.ui.adapter.NewsListAdapter2;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.util.PhoneValidator;
import com.galvovex.liangshanfabu.util.ListLoadListener;
import com.galvovex.liangshanfabu.util.ToastUtil;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;
import com.galvovex.liangshanfabu.widget.TypefaceTextViewInCircle;
import com.galvovex.mobile.common.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeColumnNewsListActivity extends NewsListBaseActivity
        implements NewsListBaseActivity.ItemClickListener, NewsListView, ArticleDetailView, ListLoadListener {

    /**
     * Set on a subscribe or cancel tap and cleared only at the end of onSubscribeResult, so a
     * second tap before the reply only shows a toast.
     */
    private boolean requestInProgress = false;


    @Bind(R.id.lv_home_service_newlist) ListViewOfNews lvHomeColumnNewlist;
    @Bind(R.id.content_init_progressbar) MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.tv_home_title) TypefaceTextViewInCircle tv_home_title;
    private NewsListPresenter newsListPresenter;

    private String logTag = "HomeColumnNewsListActivity";
    private String columnName;
    /**
     * Column id parsed from the "thisAttID" string argument; 0 when that argument is absent.
     */
    private int thisAttId = 0;// 当前栏目id
    private ArrayList<HashMap<String, String>> newsList = new ArrayList<HashMap<String, String>>();
    private NewsListAdapter2 listAdapter;
    /**
     * Page index reported by the presenter through setPageInfo and sent back on the next loadMore.
     */
    private int pageIndex = 0;
    private boolean isFromSubscribe;
    private Column column;

    //订阅以及头部
    private SubscribePresenter subscribePresenter;
    @Bind(R.id.fr_right_subscribe) FrameLayout fr_subscribe;
    @Bind(R.id.img_right_add) ImageView imgAddSubscirbe;
    @Bind(R.id.img_right_cancel) ImageView imgCancleSubscribe;
    private String token;
    /**
     * Defaults used in subscribe requests when no account or member is found.
     */
    private String userId = "0";
    private String userNickname = "";

    @Override
    protected void initViews() {
        // columnName comes from readArguments, so that must already have run.
        tv_home_title.setText(columnName);
        Account account = getAccountInfo();
        if (account != null) {
            Account.MemberEntity member = account.getMember();
            if (member != null) {
                userId = member.getUid();
                userNickname = member.getNickname();
            }
        }
        token = PhoneValidator.getToken(context);
        if (isFromSubscribe) {
            fr_subscribe.setVisibility(View.VISIBLE);
        } else {
            fr_subscribe.setVisibility(View.GONE);
        }
        if (column != null) {
            // contains relies on Column's equality, so a column counts as subscribed when an equal
            // Column instance is in the application set.
            if (application.subscribedColumns != null && application.subscribedColumns.size() > 0 && application.subscribedColumns.contains(column)) {
                imgAddSubscirbe.setVisibility(View.GONE);
                imgCancleSubscribe.setVisibility(View.VISIBLE);
            } else {
                imgAddSubscirbe.setVisibility(View.VISIBLE);
                imgCancleSubscribe.setVisibility(View.GONE);
            }
        } else {
            fr_subscribe.setVisibility(View.GONE);
        }
        setupListener(lvHomeColumnNewlist, this);
        newsListPresenter = new NewsListPresenter(this);
        subscribePresenter = new SubscribePresenter(context, application);
        subscribePresenter.attachView(this);
    }

    @Override protected void loadData() {
        // Page 0 with offset 0 is the first page, the same request refreshData makes.
        newsListPresenter.loadList(thisAttId, 0,0);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // The id arrives as a String and is parsed, so a non-numeric value throws
        // NumberFormatException.
        thisAttId = bundle.containsKey("thisAttID") ? Integer.parseInt(bundle.getString("thisAttID")) : 0;
        columnName = bundle.getString("columnName");
        isFromSubscribe = bundle.containsKey("isFromSubscribe") ? bundle.getBoolean("isFromSubscribe") : false;
        column = bundle.containsKey("column") ? (Column) bundle.getSerializable("column") : null;
    }

    /**
     * A refresh replaces the rows and a load-more appends them. The adapter is created on the
     * first call, when listAdapter is still null.
     */
    @Override public void onDataLoaded(ArrayList<HashMap<String, String>> newsList) {
        if (isRefresh) {
            this.newsList.clear();
        }
        this.newsList.addAll(newsList);
        refreshAdapter();
        lvHomeColumnNewlist.finishLoading();
    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_newlist_activity;
    }

    @Override
    protected boolean needsLogin() {
        return false;
    }

    @Override protected boolean isRefreshable() {
        return true;
    }

    @Override protected boolean isLoadMoreEnabled() {
        return true;
    }

    private NewsListAdapter2 createAdapter() {
        Log.i(TAG, TAG + "-currentColumn-" + thisAttId);
        // thisAttId is passed in two argument positions, and this activity also serves as the
        // adapter's listener.
        return new NewsListAdapter2(this, newsList, thisAttId, columnName, 0, thisAttId, 0, null, this);
    }

    private void setupAdapter() {
        listAdapter = createAdapter();
        if (listAdapter != null) {
            lvHomeColumnNewlist.setAdapter(listAdapter);
        }
        lvHomeColumnNewlist.setDateByColumnId(thisAttId);
    }

    private void refreshAdapter() {
        if (listAdapter != null) {
            listAdapter.setDataAndColumn(newsList, null);
            listAdapter.notifyDataSetChanged();
        } else {
            setupAdapter();
        }
    }

    /**
     * isLoadSuccess becomes hasMore, which loadMore checks before asking for another page.
     */
    @Override public void setPageInfo(boolean isLoadSuccess, int pageIndex) {
        hasMore = isLoadSuccess;
        this.pageIndex = pageIndex;
        updateLoadMoreState(hasMore);
    }

    @Override
    public void onItemClick(int action, int position, View view) {

    }

    @Override
    public void onItemChildClick(int position, View view) {

    }

    @Override
    public void showLoading() {
        // The full-screen progress bar appears only on the first load; refreshes and load-mores
        // rely on the list's own indicator.
        if (isFirstLoad) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed(String errorString) {
        ToastUtil.show(context, "加载失败，请稍后重试");
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshFailed() {
        ToastUtil.show(context, "加载失败，请稍后重试");
        contentInitProgressbar.setVisibility(View.GONE);
        lvHomeColumnNewlist.finishLoading();
    }

    @Override
    public void onError(String errorString) {
        ToastUtil.show(context, "加载失败，请稍后重试");
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void refreshData() {
        newsListPresenter.loadList(thisAttId, 0,0);
    }



    @Override
    public void loadMore() {
        if(hasMore) {
            // The current row count is sent as the offset; for example, with 20 rows loaded the
            // next request starts at 20.
            newsListPresenter.loadList(thisAttId, pageIndex, newsList.size());
        }
    }

   /**
    * Both icons set the shared subscriptionsChanged flag before the request is sent, so the flag
    * is raised even if the request later fails.
    */
   @OnClick({R.id.img_right_add, R.id.img_right_cancel}) public void onClick(View view) {
       switch (view.getId()) {
           case R.id.img_right_add:
               if (!requestInProgress) {
                   requestInProgress = true;
                   application.subscriptionsChanged = true;
                   subscribePresenter.subscribe(column, userId, userNickname, token);
               } else {
                   ToastUtil.show(context, "正在请求请稍候");
               }
               break;
           case R.id.img_right_cancel:
               if (!requestInProgress) {
                   requestInProgress = true;
                   application.subscriptionsChanged = true;
                   subscribePresenter.unsubscribe(column, userId, token);
               } else {
                   ToastUtil.show(context, "正在请求请稍候");
               }
               break;
       }
   }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the news presenter is detached here; subscribePresenter keeps the view it was
        // attached to in initViews.
        newsListPresenter.detachView();
    }

    @Override
    public void onSubscribeResult(String action, Column tempColumn, HashMap<String, String> resultMap) {
        // An empty or null result, or a map without "success", leaves the icons unchanged; a
        // "success" other than "true" shows an action-specific failure toast.
        if (resultMap == null || resultMap.size() <= 0) {
            ToastUtil.show(context, "请求失败");
        } else {
            if (resultMap.containsKey("success")) {
                String success = resultMap.get("success");
                if (!StringUtils.isBlank(success) && "true".equals(success)) {
                    if ("Add".equals(action)) {
                        ToastUtil.show(context, "订阅成功");
                        imgAddSubscirbe.setVisibility(View.GONE);
                        imgCancleSubscribe.setVisibility(View.VISIBLE);

                        Log.i(logTag, "订阅: tempColumn:" + column);
                        // The activity's own column, not tempColumn, is added to the shared set
                        // that initViews checks with contains.
                        application.subscribedColumns.add(column);
                    } else if ("Cancle".equals(action)) {
                        ToastUtil.show(context, "取消订阅成功");
                        imgAddSubscirbe.setVisibility(View.VISIBLE);
                        imgCancleSubscribe.setVisibility(View.GONE);

                        Log.i(logTag, "取消订阅: tempColumn:" + column);
                        application.subscribedColumns.remove(column);
                    }

                    Log.i(logTag, "readApp.subscribeColumn:" + application.subscribedColumns);
                } else {
                    if ("Add".equals(action)) {
                        ToastUtil.show(context, "订阅失败，请重试");
                    } else if ("Cancle".equals(action)) {
                        ToastUtil.show(context, "取消订阅失败，请重试");
                    }
                }
            }
        }
        // Cleared on every outcome so the icons accept taps again.
        requestInProgress = false;
    }
}
