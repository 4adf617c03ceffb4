/*
 * Shows one news column as a pull-to-refresh, pageable list whose adapter depends on the column
 * style. readArguments takes the Column and the parent and home ids from the Bundle. onCreateView
 * binds the views and sets the title bar and toolbar visibility. loadData builds a
 * ColumnListPresenter that reports back through the NewsListView3, ColumnDataView, ListStateView
 * and ListLoadListener callbacks; these fill newsList, extraNewsList, insertModules and
 * liveNoticeList. updateAdapter creates the adapter on its first call and afterwards pushes that
 * shared data into it. Pull refresh, load more and EventBus events (registered in
 * initViewsAndEvents, unregistered in onDestroy) drive further reloads and redraws.
 */
package com.galvovex.liangshanfabu.home.ui.newsFragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.liangshanfabu.BaseActivity;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.base.NewsListBaseFragment;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.common.MapValueUtil;
import com.galvovex.liangshanfabu.home.presenter.ColumnListPresenter;
import com.galvovex.liangshanfabu.home.bean.ColumBean;
import com.galvovex.liangshanfabu.home.bean.HomeBean;
import com.galvovex.liangshanfabu.home.bean.InsertModuleBean;
import com.galvovex.liangshanfabu.home.bean.LiveNotivceModel;
import com.galvovex.liangshanfabu.home.ui.InteractionSubmitActivity;
import com.galvovex.liangshanfabu.home.view.NewsListView3;
import com.galvovex.liangshanfabu.home.view.ColumnDataView;
import com.galvovex.liangshanfabu.home.view.ListStateView;
import com.galvovex.liangshanfabu.home.ui.ColumnFragmentActivity;
import com.galvovex.liangshanfabu.home.ui.adapter.ColumnListAdapter;
import com.galvovex.liangshanfabu.home.ui.adapter.GridColumnAdapter;
import com.galvovex.liangshanfabu.home.ui.adapter.MixedNewsAdapter;
import com.galvovex.liangshanfabu.home.ui.adapter.NewsListAdapter2;
import com.galvovex.liangshanfabu.home.ui.adapter.VideoListAdapter2;
import com.galvovex.liangshanfabu.memberCenter.event.ColumnEvents;
import com.galvovex.liangshanfabu.memberCenter.event.MemberTypeEvent;
import com.galvovex.liangshanfabu.subscribe.bean.XYSelfMediaBean;
import com.galvovex.liangshanfabu.subscribe.ui.SelfMediaSubscribeDetailActivity;
import com.galvovex.liangshanfabu.util.ColumnCache;
import com.galvovex.liangshanfabu.util.ProcessUtil;
import com.galvovex.liangshanfabu.util.ListLoadListener;
import com.galvovex.liangshanfabu.util.ThemeApplier;
import com.galvovex.liangshanfabu.util.ToastUtil;
import com.galvovex.liangshanfabu.view.ThirdTabBarView;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 滑动列表页面
 */

public class NewsColumnListFragment extends NewsListBaseFragment implements NewsListBaseFragment.NewsListListener,NewsListView3,ColumnDataView,ListStateView,ListLoadListener {
    /**
     * Made visible with the column name only when the showTitleBar argument is true; otherwise
     * hidden in onCreateView.
     */
    @Bind(R.id.title_bar_layout)
    View titleBar;   //标题栏
    /**
     * onCreateView makes this visible only for column style 203; for other styles it keeps its
     * layout visibility.
     */
    @Bind(R.id.video_titless)
    LinearLayout video_titless;

    @Bind(R.id.tv_home_title)
    TextView titleName;  // 标题栏的名称

    /**
     * setupListener hands this view's refresh and load-more gestures to refreshData and loadMore.
     */
    @Bind(R.id.newslist_fragment)
    ListViewOfNews newsListFragment;// 列表控件

    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;   //加载进度条

    @Bind(R.id.add_btn)
    FloatingActionButton addBtn;   //提交按钮

    /**
     * Created in loadData; refreshData and loadNextPage call into it, so both need loadData to
     * have run first.
     */
    private ColumnListPresenter newsPresenter; // 栏目数据Presenter

    /**
     * Stays null until the first updateAdapter call creates it through setupAdapter; its concrete
     * class depends on the column style.
     */
    BaseAdapter adapter=null;  //适配器
    /**
     * Set from the arguments in readArguments. Most methods dereference it without a null check.
     */
    Column column=null;
    private String columnName = "";  // 栏目名称
    private String columnType = "";  //栏目的类型
    private boolean showTitleBar;   //是否显示标题栏

    /**
     * Parsed from the column style string, and 0 when that string is empty. Value 203 shows
     * video_titless, and 3000002 switches NewsListAdapter2 into its special style.
     */
    private int columnStyleIndex = 0; // 栏目样式
    /**
     * Defaults to 0 when the argument is absent. It goes to the presenter and the grid adapter.
     */
    protected int parentColumnId=0;
    /**
     * Falls back to parentColumnId when no home column id is passed.
     */
    private int homeColumnId = 0;
    /**
     * Stays 0 in this class and is only passed to GridColumnAdapter.
     */
    private int pageOffset = 0;

    /**
     * The presenter sets this through setLastDocId, and loadNextPage sends it back as the paging
     * cursor.
     */
    private int lastDocId = 0; // 当前列表的最后一个ID
    /**
     * 0 means no pinned item. The presenter seeds it, refreshData rewrites it, and onDataLoaded
     * keeps or resets it.
     */
    private Integer topFileId = 0; // 置顶数据的ID

    //list数据
    protected ArrayList<HashMap<String, String>> newsList = new ArrayList<>();  //栏目下的所有数据
    /**
     * Replaced rather than merged on each onDataLoaded call, so it may become null.
     */
    private ArrayList<HashMap<String, String>> extraNewsList; //复合栏目中栏目数据
    /**
     * Overwritten by onDataLoaded. onNewData passes null, so this field can become null.
     */
    protected List<InsertModuleBean> insertModules = new ArrayList<>();  // 当前栏目下的附属资讯

    @Override
    public void hideLoading() {
        // The null checks let this run while the views are not bound.
        if(null != newsListFragment){
            newsListFragment.stopRefresh();
        }
        if(null != proNewslist){
            proNewslist.setVisibility(View.GONE);
        }

    }

    /**
     * hidden标识此Fragment是否隐藏，当隐藏时停止播放视频
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show, so any playing video is reset either way.
        JCVideoPlayer.releaseAllVideos();  //重置多个JCVideoPlayer的状态
        if(hidden){  //隐藏时视频正在播放，发送暂停事件
            // Reads the static flag on VideoListAdapter2 and posts the pause event only while that
            // flag is set.
            if(VideoListAdapter2.isVideoPlaying)
                EventBus.getDefault().post(new MemberTypeEvent(-108,"暂停"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_column_list_fragment;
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
    protected void readArguments(Bundle bundle) {
        // Requires a Column stored under "column", because getColumnName below dereferences it.
        column= (Column) bundle.getSerializable("column");
        parentColumnId = bundle.containsKey("theParentColumnID") ? bundle.getInt("theParentColumnID") : 0;  // 父栏目ID
        // For example, theParentColumnID=12 without locationHomeColumnID gives homeColumnId 12;
        // with neither key, both ids are 0.
        homeColumnId = bundle.containsKey("locationHomeColumnID") ? bundle.getInt("locationHomeColumnID") : parentColumnId;
        columnName= column.getColumnName();

        // An empty style gives index 0 and leaves columnType empty. Any other style must be
        // numeric or parseInt throws NumberFormatException; for example, "214" gives 214.
        if(column.getColumnStyle().equalsIgnoreCase("")){
            columnStyleIndex=0;
        }else{
            columnStyleIndex= Integer.parseInt(column.getColumnStyle());
            columnType = column.getColumnType();
        }
        showTitleBar = bundle.getBoolean("showTitleBar",false);
        ProcessUtil.logDebug(TAG,TAG+"--columnStyle:"+columnName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding has to come before the visibility calls below, which use the bound fields.
        ButterKnife.bind(this, view);
        if(columnStyleIndex == 203){
            video_titless.setVisibility(View.VISIBLE);
        }
        if (showTitleBar){
            titleBar.setVisibility(View.VISIBLE);
            titleName.setText(columnName);
        }else{
            titleBar.setVisibility(View.GONE);
        }

        // The toolbar is shown only when toolbarMode is 0 and the column type is exactly "4003". A
        // blank type or any other mode hides it.
        if(application.dataManager.toolbarMode == 0 && !StringUtils.isBlank(columnType)) {
            if("4003".equals(columnType)){
                home_toolbar_layout.setVisibility(View.VISIBLE);
            }  else{
                home_toolbar_layout.setVisibility(View.GONE);
            }
        }else{
            home_toolbar_layout.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    protected void loadData() {
        // The presenter takes this fragment as its view. topFileId is seeded from the presenter
        // before any data arrives.
        newsPresenter = new ColumnListPresenter(activity,this,column,parentColumnId,application);
        topFileId = newsPresenter.getTopFileId();
        // The data listener is set before loadData is called, while the state listener is attached
        // only after it.
        newsPresenter.setDataListener(this);
        if(null != column ) {
            // Style 225 calls loadByColumn here and again on every pull refresh in refreshData.
            if (column.getColumnStyleIndex()  == 225 )
                newsPresenter.loadByColumn(application.serverUrl, ReaderApplication.siteId + "");
        }
        newsPresenter.loadData();
        newsPresenter.setStateListener(this);
        // A null column still triggers start(). Only style index 3000002 skips it.
        if(null == column || column.getColumnStyleIndex() != 3000002){
            newsPresenter.start();
        }
    }
    @Override
    protected void onUserVisible() {
        ProcessUtil.logDebug(TAG,TAG+"-onUserVisible-");
    }

    @Override
    protected void onUserInvisible() {
        ProcessUtil.logDebug(TAG,TAG+"-onUserInvisible-");
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Pairs with the unregister in onDestroy; the @Subscribe methods receive events only
        // between the two calls.
        EventBus.getDefault().register(this);

        // Passes this as the NewsListListener, so refreshData and loadMore handle the list's
        // gestures.
        setupListener(newsListFragment,this);

        newsListFragment.setHeaderDividersEnabled(false);
        newsListFragment.setDividerHeight(0);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens InteractionSubmitActivity with an empty extras Bundle.
                Intent intent = new Intent();
                Bundle bundle=new Bundle();
                intent.setClass(activity, InteractionSubmitActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        if (!TextUtils.isEmpty(columnName) && !columnName.equals(application.firstTabName)) {
        }

    }


    /**
     * 下面是接口回调方法
     */
    /**
     * 从服务器拿数据之前
     * @param isRefreshing
     * @param isLoadingMore
     */
    @Override
    public void onRefreshStateChanged(boolean isRefreshing, boolean isLoadingMore) {
        // Only the start of a refresh is pushed to the list view; onDataLoaded and hideLoading
        // stop it.
        this.isRefreshing = isRefreshing;
        if(isRefreshing) {
            newsListFragment.startRefresh();
        }
        this.isLoadingMore = isLoadingMore;
    }

    @Override
    public void onNewData(ArrayList<HashMap<String, String>> dataList, ArrayList<HashMap<String, String>> extraNewsList) {
        // Passes null insert modules, so insertModules becomes null on this path.
        List<InsertModuleBean> insertModuleList = null;

        onDataLoaded(dataList,extraNewsList,insertModuleList);
    }

    /**
     * 从服务器拿数据之后
     * @param dataList
     * @param insertModuleList
     */
    @Override
    public void onDataLoaded(ArrayList<HashMap<String, String>> dataList, ArrayList<HashMap<String, String>> extraNewsList, List<InsertModuleBean> insertModuleList) {
        this.insertModules = insertModuleList;
        this.extraNewsList = extraNewsList;
        // A null dataList keeps the current newsList. A non-null empty list clears it, and the
        // adapter then shows nothing.
        if(dataList != null){
            newsList.clear();
            if(dataList.size() >0) {
                ProcessUtil.logDebug(TAG, TAG + "-getNewData-x" + dataList.size());
                boolean hadTop = false;//用于判断传进来的有没有置顶
                //查找置顶数据的位置，只有不在第一位时才算置顶
                for(int i=0;i<dataList.size();i++){
                    // Each fileId must be a numeric string, or Integer.valueOf throws. Example:
                    // with topFileId 55, ids [55, 60] leave hadTop false and reset topFileId to 0,
                    // while ids [60, 55] keep 55 as pinned. An id not found also resets it.
                    int dataId = Integer.valueOf(dataList.get(i).get("fileId"));

                    if(topFileId == dataId){
                        if(i!=0){
                            hadTop = true;
                        }
                        break;
                    }
                }
                if(!hadTop){
                    topFileId = 0;
                }
                newsList.addAll(dataList);

            }
        }

        // Runs even when dataList is null, so the first callback always creates the adapter.
        updateAdapter();
        isRefreshing = false;
        if(null != newsListFragment){
            newsListFragment.stopRefresh();
        }
        // refreshData sets latestDataPending. Only a column with style "214" shows the toast and
        // clears the flag.
        if (latestDataPending && column.getColumnStyle().equalsIgnoreCase("214")) {
            latestDataPending = false;
            ToastUtil.show(activity, "已为您加载了最新数据");
        }
    }

    @Override
    public void setLastDocId(int lastDocId) {
        this.lastDocId = lastDocId;
    }

    /**
     * 设置加载更多的状态
     * @param isLoadingMore
     */
    @Override
    public void onLoadMoreStateChanged(boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
        updateLoadMoreState(isLoadingMore);
    }

    /**
     * 加载完下一页
     * @param newData
     */
    @Override
    public void onNextPageLoaded(ArrayList<HashMap<String, String>> newData) {
        // An empty page changes nothing. The inherited isRefresh decides whether the page replaces
        // newsList or extends it.
        if(newData.size() > 0) {
            ProcessUtil.logDebug(TAG, TAG + "-getNextData-" + newData.size());

            if (isRefresh)
                newsList.clear();

            newsList.addAll(newData);
            updateAdapter();
        }
    }

    /**
     * 拉控件的下啦刷新
     */
    @Override
    public void refreshData() {
        // Tells the next onDataLoaded to show the "latest data" toast for style 214.
        latestDataPending = true;

        listView.setSelectionAfterHeaderView();
        listView.smoothScrollToPosition(0);

        // Remembers the current first item's fileId so onDataLoaded can see whether it moved down.
        // Example: old first id 55, then new data [60, 55] marks 55 as pinned. A missing or
        // non-numeric id falls back to 0, meaning no pin.
        if(newsList.size() > 0){  // 记录当前列表第一条数据ID，用于处理置顶
            try{
                topFileId = Integer.valueOf(newsList.get(0).get("fileId"));
            }catch (Exception e){
                e.printStackTrace();
                topFileId = 0;
            }
        }else{
            topFileId = 0;
        }
        newsPresenter.refresh();
        if(null != column) {
            if (column.getColumnStyleIndex() == 225)
                newsPresenter.loadByColumn(application.serverUrl, ReaderApplication.siteId + "");
        }
    }

    /**
     * 拉控件的上啦加载更多
     */
    @Override
    public void loadMore() {
        // Without a network connection only the refresh indicator stops; no page request is made.
        if(InfoHelper.checkNetWork(activity)) {
            loadNextPage();
        }else{
            newsListFragment.stopRefresh();
        }
    }



    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onLoadError(String message) {
        newsListFragment.showError(message);
    }

    @Override
    public void onMessageShown(String msg) {

    }

    @Override
    public void onViewAction(int action, View view) {

    }

    /**
     * 非接口方法
     */

    /**
     * 设置Adapter,只加载第一次
     */
    void setupAdapter () {
        // updateAdapter routes here only while adapter is null, so this runs once per adapter
        // creation and posts a HomeBean each time.
        adapter = createAdapter();
        if (adapter != null) {
            newsListFragment.setAdapter(adapter);
        }
        newsListFragment.setDateByColumnId(column.getColumnId());

        EventBus.getDefault().post(new HomeBean());
    }

    /**
     * 根据不同的数据源刷新Adapter,Adapter还未创建时先创建
     */
    public void updateAdapter() {
        if(null != adapter){
            // The instanceof checks choose which setters apply; an adapter of any other type only
            // gets notifyDataSetChanged.
            if (column.getColumnStyle().equalsIgnoreCase("214")) {
                if(adapter instanceof GridColumnAdapter){
                    ((GridColumnAdapter) adapter).setDataAndColumn(newsList,column);
                }
            } else {
                if(adapter instanceof NewsListAdapter2){
                    ((NewsListAdapter2) adapter).setDataAndColumn(newsList,column);
                    ((NewsListAdapter2) adapter).setSelectedFileId(topFileId);
                    if (3000002 == columnStyleIndex)
                        ((NewsListAdapter2) adapter).setSpecialColumnStyle(true);
                }else if(adapter instanceof MixedNewsAdapter){
                    ((MixedNewsAdapter) adapter).setExtraNewsList(extraNewsList);
                    ((MixedNewsAdapter) adapter).setInsertModules(insertModules);
                    // The pinned id goes to the inner news adapter that MixedNewsAdapter holds.
                    BaseAdapter newsAdapter = ((MixedNewsAdapter) adapter).getNewsAdapter();
                    if (newsAdapter instanceof NewsListAdapter2)
                        ((NewsListAdapter2) newsAdapter).setSelectedFileId(topFileId);
                    // Live notices are pushed again on every update, but only for style index 225.
                    if(null != liveNoticeList && null != column && column.getColumnStyleIndex() == 225 )
                        ((MixedNewsAdapter) adapter).setLiveNotices(liveNoticeList);
                }
            }
            adapter.notifyDataSetChanged();
        }else{
            setupAdapter();
        }
    }


    BaseAdapter createAdapter() {
        ProcessUtil.logDebug(TAG,TAG+"-currentColumn-"+column.toString());
        // Chooses by style string: "214" gives a grid adapter, "220" gives a ColumnListAdapter,
        // and any other style gives a MixedNewsAdapter.
        if (column.getColumnStyle().equalsIgnoreCase("214")) {
            return new GridColumnAdapter(context, newsList, parentColumnId, columnName,
                    column.getColumnTopNum(), pageOffset, columnStyleIndex,column,this,this);
        } else if (column.getColumnStyle().equalsIgnoreCase("220")) {
            return new ColumnListAdapter(context, newsList,column);
        } else {
            BaseAdapter adapter =new MixedNewsAdapter(context, newsList,column,this,extraNewsList,this);
            ((MixedNewsAdapter) adapter).setInsertModules(insertModules);

            // liveNoticesPending lets notices that arrived before the adapter existed be applied
            // once, at creation.
            if (liveNoticesPending && null != liveNoticeList){
                liveNoticesPending = false;
                ((MixedNewsAdapter) adapter).setLiveNotices(liveNoticeList);
            }

            // The cast requires the mixed adapter's inner adapter to be a NewsListAdapter2;
            // otherwise it throws ClassCastException.
            NewsListAdapter2 newsAdapter = (NewsListAdapter2) ((MixedNewsAdapter) adapter).getNewsAdapter();
            newsAdapter.setSelectedFileId(topFileId);
            if (3000002 == columnStyleIndex)
                newsAdapter.setSpecialColumnStyle(true);
            return adapter;
        }
    }

    /**
     * 加载下一页的方法
     */
    private void loadNextPage() {
        ProcessUtil.logDebug(TAG,TAG+"-getNextData-thisLastdocID:"+lastDocId);

        // Asks for the page after lastDocId; the results arrive in onNextPageLoaded.
        newsPresenter.loadPage(lastDocId);
    }
    /************************************
     * 新闻详情点赞、关注处理监听
     * @param praiseEvent
     */
    @Subscribe
    public void detailPageFollow(ColumnEvents.PraiseEvent praiseEvent) {

        // 栏目样式为220时更改适配器数据源中的点赞数
        if (220 == column.getColumnStyleIndex()) {

            // Reached only for style index 220. The article id is added to the application's
            // readArticleIds before the count is updated.
            int thisArticleID = praiseEvent.articleId;
            // 将新闻的 ID 加入缓存
            application.readArticleIds.add(thisArticleID);

            for(HashMap<String,String> item : newsList){
                if(thisArticleID == MapValueUtil.getInt(item,"fileId")){
                    // Only the first item with a matching fileId is changed; for example, a count
                    // of 7 is stored back as the string "8".
                    item.put("countPraise", MapValueUtil.getInt(item,"countPraise")+1 +"");
                    break;
                }
            }

            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 重写onDestroy()方法，确保退出时解除注册
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 指定在主线程中使用，并且可以接收之前发送过的事件
     * @param topEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ListViewToTop(ColumnEvents.ListTopEvent topEvent) {
        ProcessUtil.logDebug(TAG, TAG + "-ListViewToTop-" + topEvent.value);

        // Removing the sticky event stops EventBus from delivering it again to later
        // registrations.
        EventBus.getDefault().removeStickyEvent(topEvent);
    }


    /**
     * Stays 0 in this class and is passed as the tab selected at first.
     */
    private int thirdColumnSelected=0;  //第三级栏目当前选中栏目
    @Bind(R.id.home_toolbar_layout)
    LinearLayout home_toolbar_layout;

    @Bind(R.id.third_column_bg)
    LinearLayout thirdColummBg;

    @Bind(R.id.news_third_column)
    ThirdTabBarView thirdColumnView;
    @Override
    public void onThirdColumnsLoaded(final ArrayList<Column> columns) {
        // Styles 227 and 205 show sub columns inside the MixedNewsAdapter. Every other style shows
        // a third-level tab bar instead.
        if (column.getColumnStyleIndex() == 227 || column.getColumnStyleIndex() == 205) {
            if(null != adapter && adapter instanceof MixedNewsAdapter){
                // A null or empty list leaves the previous sub columns in place.
                if(null != columns && columns.size() > 0){
                    ArrayList<Column> newColumns = new ArrayList<>();
                    // Example: for a 205 parent, children styled [205, 1, 205] leave only the
                    // style-1 child.
                    if(column.getColumnStyleIndex()==205) {   //样式为205时去掉同样式的子栏目
                        for (int i = 0; i < columns.size(); i++) {
                            if (columns.get(i).getColumnStyleIndex() != 205) {
                                newColumns.add(columns.get(i));
                            }
                        }
                    }else{
                        newColumns.addAll(columns);
                    }
                    ((MixedNewsAdapter) adapter).setSubColumns(newColumns);
                    adapter.notifyDataSetChanged();
                }
            }
        } else{  //加载第三级栏目
            if(null != columns && columns.size() > 0){

                // Cleared first so that each callback replaces the tabs.
                thirdColumnView.clear();
                thirdColummBg.setVisibility(View.VISIBLE);
                thirdColumnView.setData(activity, columns, thirdColumnSelected, new BaseActivity.SelectListener() {
                    @Override
                    public void onSelected(int xOption) {
                        // Selecting a tab records its id in ColumnCache. It then opens
                        // ColumnFragmentActivity with that column's id, name and Column object.
                        Column columnBean = columns.get(xOption);
                        if (columnBean != null) {
                            Log.i("","callBack: 点击了栏目："+columnBean.getColumnName()+",栏目id："+columnBean.getColumnId());
                            ColumnCache.getInstance(application).setCurrentColumn(columnBean.getColumnId());
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("thisAttID", columnBean.getColumnId());
                            bundle.putString("columnName", "" + columnBean.getColumnName());
                            bundle.putSerializable("column", columnBean);
                            intent.putExtras(bundle);
                            intent.setClass(context, ColumnFragmentActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
            }else{
                // Hidden when there are no third-level columns.
                if(null != thirdColummBg)
                    thirdColummBg.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void hideThirdColumn(String columnName) {
        // The columnName argument is not used; the bar is always hidden.
        thirdColummBg.setVisibility(View.GONE);
    }

    /**
     * 收到code为2的事件时刷新Adapter并重新应用主题
     * @param memberTypeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAdapter(MemberTypeEvent memberTypeEvent) {
        // Any code other than 2 is ignored. Code 2 pushes the data again and reapplies the app
        // typeface to the root layout.
        if (memberTypeEvent.code == 2) {
            updateAdapter();
            if(null != layout)
               ThemeApplier.apply(activity, layout, application.getTypeface());
        }
    }

    @Bind(R.id.main_news)
    LinearLayout layout;
    @Bind(R.id.img)
    ImageView img;
    /**
     * onLiveNoticesLoaded sets this flag, and createAdapter clears it once it has applied the
     * notices.
     */
    private boolean liveNoticesPending = false;
    /**
     * Set by refreshData and cleared only by the style-214 branch of onDataLoaded.
     */
    private boolean latestDataPending = false;
    /**
     * Replaced by onLiveNoticesLoaded, possibly with null; updateAdapter and createAdapter both
     * check for null.
     */
    private ArrayList<LiveNotivceModel> liveNoticeList = new ArrayList<>();
    /**
     * 接收直播预告数据并刷新Adapter
     *
     * @param liveNotices
     */
    @Override
    public void onLiveNoticesLoaded(ArrayList<LiveNotivceModel> liveNotices) {
        // If updateAdapter creates the adapter now, the pending flag applies the notices. If an
        // adapter already exists, only style 225 receives them.
        liveNoticesPending = true;
        this.liveNoticeList = liveNotices;
        updateAdapter();
    }


    /**
     * 对当前Item的监听接口
     *
     * @param actionControl 常量标记事件类型
     * @param position      触发当前事件的Item下标
     * @param view          触发当前方法的控件
     */
    @Override
    public void onItemClick(int actionControl, int position, View view) {
        // Action 1 expects the clicked view's tag to hold an XYEntity, whose id and entity are
        // sent to SelfMediaSubscribeDetailActivity. Other actions do nothing.
        if (actionControl == 1) {
            XYSelfMediaBean.XYEntity xyEntity = (XYSelfMediaBean.XYEntity) view.getTag();
            Intent intent = new Intent(activity, SelfMediaSubscribeDetailActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("xyID", xyEntity.getXyID());
            mBundle.putSerializable("entity", xyEntity);
            intent.putExtras(mBundle);
            activity.startActivity(intent);
        }
    }

    /**
     * 刷新自媒体数据
     * @param columnBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelfMediaData(ColumBean columnBean){
        // The event's content is unused; it only redraws the current adapter.
        adapter.notifyDataSetChanged();
    }

    // 选中栏目完成
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void selectedColumnComplete(ColumnEvents.ColumnClickEvent columnClickEvent) {
        Log.e("xxx","進來了"+columnClickEvent.value);
        // The sticky event is removed after logging so that EventBus does not redeliver it.
        EventBus.getDefault().removeStickyEvent(columnClickEvent);
    }

}
