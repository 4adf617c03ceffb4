/*
 * Shows the entries of one live item as a paged, pull-to-refresh list. initViewsAndEvents builds a
 * DetailLivingPresenter from the serialized SeeLiving argument and asks for the first page; the
 * presenter answers through showLoading, hideLoading, showLivingData and showNewDataButton. The
 * flags isInitialLoad and isRefreshing record which kind of request is pending. They decide
 * whether a reply replaces or extends dataList, and whether it updates the banner image and
 * abstract held in static fields of LivingListItemDetailActivity. offset and lastFileId go with
 * every request; refreshData resets them and loadMore moves offset forward one page. readArguments
 * must run before initViewsAndEvents, because the latter reads seeLiving.
 */
package com.galvovex.liangshanfabu.newsdetail.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.base.BaseFragment;
import com.galvovex.liangshanfabu.base.NewsListBaseFragment;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;
import com.galvovex.liangshanfabu.newsdetail.LivingListItemDetailActivity;
import com.galvovex.liangshanfabu.newsdetail.adapter.LivingListAdapter;
import com.galvovex.liangshanfabu.newsdetail.bean.LivingResponse;
import com.galvovex.liangshanfabu.newsdetail.bean.SeeLiving;
import com.galvovex.liangshanfabu.newsdetail.presenter.DetailLivingPresenter;
import com.galvovex.liangshanfabu.newsdetail.view.LivingView;
import com.galvovex.liangshanfabu.util.ToastUtil;
import com.galvovex.liangshanfabu.widget.CommentFooterView;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 说明：新闻直播详细界面
 */
public class DetailLivingFragment extends BaseFragment implements LivingView, NewsListBaseFragment.NewsListListener {

    @Bind(R.id.see_detail_living_list)
    ListViewOfNews seeDetailLivingList;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.md_pro_living_progressbar)
    MaterialProgressBar mdProLivingProgressbar;
    @Bind(R.id.newdata_btn)
    View newdataBtn;
    private LivingListAdapter adapter;

    private int newsId;
    //数据源列表
    private ArrayList<LivingResponse.MainEntity> dataList = new ArrayList<>();
    private CommentFooterView footerView;
    private String columnId = "0";
    /**
     * The page start sent to the presenter: 0 for the first page and after a refresh, then 20, 40
     * and so on as loadMore adds pageSize.
     */
    private int offset = 0; //新鲜事起始的分页数 每页分页数不确定。但是=偏移量+自己初始值20
    /**
     * A reply holding exactly this many entries sets hasMore; a shorter reply marks the end of the
     * list.
     */
    private int pageSize = 20; //新鲜事每页分页数
    /**
     * The file id of the last entry received, sent with the next request; refreshData resets it to
     * 0.
     */
    private int lastFileId = 0;
    private SeeLiving seeLiving;
    /**
     * This field is static, so all instances share it. readArguments resets it to 0, and each
     * non-empty reply sets it to the file id of that reply's first entry.
     */
    public static int firstFileId = 0;
    private SharedPreferences refreshPrefs;

    private boolean isInitialLoad = false;  // 首次加载数据，显示progressbar
    private boolean isRefreshing = false;   // 下拉刷新
    private boolean isLoadingMore = false;  // 底部加载更多
    private boolean hasMore = false;        // 是否有更多数据
    private DetailLivingPresenter presenter;

    /**
     * Read once from the cache in initViewsAndEvents and sent unchanged with every request.
     */
    private double latitude;
    private double longitude;

    //定义接口 在当前界面初始化时候传入
    public interface ItemClickListener {
        /**
         * Although the parameter is named position, the adapter's click handler passes the file id
         * of the tapped entry, not its list index.
         */
        void onItemClick(int position);
    }

    private ItemClickListener itemClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.see_detail_living_list;
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void readArguments(Bundle bundle) {
        firstFileId = 0;
        seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
        // The hosting activity must implement ItemClickListener, otherwise this cast throws
        // ClassCastException.
        itemClickListener = (ItemClickListener) getActivity();
        newsId = bundle.getInt("newsid");
    }

    @Override
    protected void initViewsAndEvents() {
        latitude = application.cacheHelper.getLatitude();
        longitude = application.cacheHelper.getLongitude();

        // columnId is always "0" here; the live item's fileId and the news id come from the
        // arguments.
        presenter = new DetailLivingPresenter(this, columnId, seeLiving.fileId, newsId);
        presenter.start();

        isRefreshing = false;
        isInitialLoad = true;

        refreshPrefs = context.getSharedPreferences("seeLastRefreshTime", Context.MODE_PRIVATE);

        // Integer.parseInt throws NumberFormatException if fileId is not a decimal integer string.
        seeDetailLivingList.setDateByColumnId(Integer.parseInt(seeLiving.fileId));
        // Passes this fragment, which implements NewsListListener, to the list.
        seeDetailLivingList.setListener(this, true);

        // The footer is only built here; showFooter attaches it while more pages are expected.
        footerView = new CommentFooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);

        adapter = new LivingListAdapter(context, dataList);

        adapter.setOnItemClickListener(new LivingListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A user who is not logged in gets a toast and the login screen instead of the
                // entry.
                if (ReaderApplication.isLoggedIn) {
                    itemClickListener.onItemClick(dataList.get(position).getFileId());
                } else {
                    ToastUtil.show(context, "请先登录");
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    startActivity(intent);
                }
            }

        });

        seeDetailLivingList.setAdapter(adapter);

        // The first request goes out with offset 0 and lastFileId 0.
        requestLivingData();
    }


    @Override
    public void showLoading() {
        // The full-screen progress bar is shown only for the first load; the footer's progress
        // shows for every request.
        if (isInitialLoad) {
            mdProLivingProgressbar.setVisibility(View.VISIBLE);
        }

        // The footer switches to the loading text only when another page is expected.
        if (hasMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        }
        footerView.setProgressVisibility(View.VISIBLE);

    }

    @Override
    public void hideLoading() {
        // The null check covers a call that arrives after unbind has cleared the views.
        if (isInitialLoad && mdProLivingProgressbar != null) {
            mdProLivingProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(context, msg);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.show(context, errorMsg);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void showLivingData(LivingResponse livingData) {
        // A null reply, or a list that is no longer bound, only ends the refresh indicator and
        // removes the footer.
        if (livingData == null || seeDetailLivingList == null) {
            if (seeDetailLivingList != null) {
                seeDetailLivingList.onRefreshComplete();
            }
            showFooter(false);
            return;
        }
        seeDetailLivingList.setVisibility(View.VISIBLE);

        if (livingData.getMain() != null) {
            Log.i(TAG, TAG + "-getLivingData-" + livingData.getMain());
            // The banner and abstract are updated on the first load and on a refresh, never on
            // load more. Any exception from the getter chain leaves appBannerUrl null and content
            // empty, so nothing is drawn.
            if (isRefreshing || isInitialLoad) {
                String appBannerUrl = null;
                String content = "";
                try {
                    appBannerUrl = livingData.getMain().getConfig().getAppBannerUrl();
                    content = livingData.getMain().getContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(appBannerUrl != null && !appBannerUrl.equals("")){
                    // In Wi-Fi-only image mode the banner loads only while on Wi-Fi; otherwise the
                    // header image is left as it was.
                    if(application.dataManager.showImagesOnlyWiFi){
                        if(application.dataManager.isWifi){
                            Glide.with(context).load(appBannerUrl)
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(LivingListItemDetailActivity.headerImage);
                        }
                    }else{
                        Glide.with(context).load(appBannerUrl)
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(LivingListItemDetailActivity.headerImage);
                    }
                }

                if(!StringUtils.isBlank(content) && LivingListItemDetailActivity.liveAbstractText != null){
                    LivingListItemDetailActivity.liveAbstractText.setText(content);
                }
            }
        }

        ArrayList<LivingResponse.MainEntity> list = livingData.getList();
        if (list != null && list.size() > 0) {

            // A refresh clears the list first, so the reply replaces the old entries; the first
            // load and load more append to them.
            if (isRefreshing) {
                dataList.clear();
            }
            seeDetailLivingList.onRefreshComplete();

            // For example, a reply of 20 entries sets hasMore and shows the footer, while 13
            // entries clears it, removes the footer and makes loadMore do nothing.
            hasMore = (list.size() == pageSize);
            showFooter(hasMore);

            dataList.addAll(livingData.getList());
            // Both ids are taken from the reply, not from the whole of dataList.
            lastFileId = livingData.getList().get(livingData.getList().size() - 1).getFileId();
            firstFileId = livingData.getList().get(0).getFileId();
            adapter.notifyDataSetChanged();


        } else {
            // An empty list leaves dataList as it was, even during a refresh.
            seeDetailLivingList.onRefreshComplete();
            showFooter(false);
        }

    }

    @Override
    public void showNewDataButton() {
        if (newdataBtn != null) {
            newdataBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 列表下拉刷新
     */
    @Override
    public void refreshData() {
        // Without a network the request is dropped, and offset and the flags keep their old
        // values.
        if (!InfoHelper.checkNetWork(context)) {
            Toast.makeText(context, "请检查您的网络设置", Toast.LENGTH_SHORT).show();
            return;
        }

        // Restarting from the first page means clearing the page start and the last file id
        // together.
        offset = 0;
        lastFileId = 0;
        isRefreshing = true;
        isInitialLoad = false;
        isLoadingMore = false;

        requestLivingData();
    }

    /**
     * 点击"新鲜数据"按钮，触发列表下拉刷新
     */
    @OnClick(R.id.newdata_btn)
    public void onClick(View view) {
        // The button is hidden and the list is scrolled to the top before the refresh, so the
        // replacing page is seen from its start.
        if (view.getId() == R.id.newdata_btn) {
            newdataBtn.setVisibility(View.GONE);
            seeDetailLivingList.smoothScrollToPositionFromTop(0, 0);
            refreshData();
        }
    }

    /**
     * 列表加载更多数据
     */
    @Override
    public void loadMore() {

        if (!InfoHelper.checkNetWork(context)) {
            Toast.makeText(context, "请检查您的网络设置", Toast.LENGTH_SHORT).show();
            return;
        }

        // Load more runs only after a full page. For example, offset goes from 0 to 20 on the
        // second request.
        if (hasMore) {
            isRefreshing = false;
            isInitialLoad = false;
            isLoadingMore = true;

            offset += pageSize;
            requestLivingData();
        }
    }

    /**
     * 列表底部加载更多按钮
     */
    private void showFooter(boolean show) {
        try {
            if (show) {
                footerView.setTextView(context.getString(R.string.newslist_more_text));
                // The count check keeps the footer from being added a second time; it assumes the
                // list carries no other footer.
                if (seeDetailLivingList.getFooterViewsCount() != 1) {
                    seeDetailLivingList.addFooterView(footerView);
                }
            } else {
                seeDetailLivingList.removeFooterView(footerView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestLivingData(){
        presenter.loadLivingData(offset,pageSize,latitude,longitude,lastFileId);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the fragment is destroyed.
        presenter.detachView();
        super.onDestroy();
    }
}
