/*
 * Hosts the home screen's swipeable column tabs. A presenter started in loadData is handed this
 * fragment as its view, and the column lists come back through setColumnData, setUnselectedColumns
 * and setChosenColumns; each rebuild makes titles and one fragment per column, then refreshPager
 * pushes both into the pager adapter and the tab strip. The columns, titles and fragments lists
 * are kept index-aligned, and onPageSelected relies on that when it records the selected column. A
 * popup grid opened from the subscribe area lets columns be dragged and changed; its callbacks
 * write the lists to dataCache and set columnsChanged, and closing the popup rebuilds the pager
 * only when that flag is set. EventBus events, registered in loadData and unregistered in
 * onDestroy, switch the local city tab, re-theme the bar, toggle red dots and change the page.
 */
package com.galvovex.liangshanfabu.home.ui.newsFragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.base.BaseFragment;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.home.presenter.NewsColumnPresenter;
import com.galvovex.liangshanfabu.home.presenter.ColumnLoader;
import com.galvovex.liangshanfabu.home.bean.EventMessage;
import com.galvovex.liangshanfabu.home.view.ColumnDragCallback;
import com.galvovex.liangshanfabu.home.view.ColumnListView2;
import com.galvovex.liangshanfabu.home.ui.HomeActivity;
import com.galvovex.liangshanfabu.home.ui.adapter.NewsFragmentPagerAdapter;
import com.galvovex.liangshanfabu.home.ui.adapter.ColumnAdapter;
import com.galvovex.liangshanfabu.home.ui.adapter.ColumnGridAdapter;
import com.galvovex.liangshanfabu.home.ui.adapter.VideoListAdapter2;
import com.galvovex.liangshanfabu.memberCenter.event.ColumnEvents;
import com.galvovex.liangshanfabu.memberCenter.event.MemberTypeEvent;
import com.galvovex.liangshanfabu.search.ui.SearchNewsActivity;
import com.galvovex.liangshanfabu.util.ColumnCache;
import com.galvovex.liangshanfabu.util.ColumnHelper;
import com.galvovex.liangshanfabu.util.EventSubmitUtil;
import com.galvovex.liangshanfabu.util.ThemeApplier;
import com.galvovex.liangshanfabu.util.ProcessUtil;
import com.galvovex.liangshanfabu.util.ToastUtil;
import com.galvovex.liangshanfabu.util.multiplechoicealbun.AlbumHelper;
import com.galvovex.liangshanfabu.view.ColumnTitleView;
import com.galvovex.liangshanfabu.view.DragGridView;
import com.galvovex.liangshanfabu.welcome.beans.ColumnsResponse;
import com.galvovex.liangshanfabu.welcome.presenter.BasePresenter;
import com.galvovex.mobile.common.StringUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsViewPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener, ColumnListView2, ColumnAdapter.ColumnChangeListener, DragGridView.DragCallback {

    @Bind(R.id.home_column_right)
    ImageView columnBarRightBtn;
    @Bind(R.id.vp_news)
    ViewPager vpNews;
    @Bind(R.id.main_column_indicator)
            MagicIndicator mIndicator;

    @Bind(R.id.iv_news_subcribe)
    View newsSubcribe;

    @Bind(R.id.column_bar_layout)
    LinearLayout column_bar_layout;//主页通栏layout

    @Bind(R.id.home_toolbar_layout)
    LinearLayout home_toolbar_layout;//上面APP图标栏

    @Bind(R.id.popwindow_anchor)
    View popwindow_anchor;

    @Bind(R.id.column_red_dot)
    View columnRedDot;

    @Bind(R.id.home_column_left_layout)
    View columnBarLeftLayout;

    @Bind(R.id.home_column_left)
    ImageView columnBarLeftBtn;
    @Bind(R.id.home_column_left_reddoc)
    View homeColumnLeftReddoc;//主页通栏左侧会员专区更新小红点

    @Bind(R.id.recommend_search_layout)
    LinearLayout searchLayout;

    @Bind(R.id.top_mine)
    ImageView top_mine;

    public View popView;
    public PopupWindow columnPopup;
    private String logTag = "NewsViewPagerFragment";
    /**
     * Received from the presenter in setColumnData and handed to both ColumnDragCallback and
     * ColumnGridAdapter when the popup is built.
     */
    private int startIndex;
    private int currentPosition = 0;
    public Column currentColumn;
    /**
     * rightColumn is what the right bar button opens; savedRightColumn is a copy read from
     * dataCache that can take the local tab's slot in updateCityColumn.
     */
    private Column rightColumn,savedRightColumn;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Column> columns = new ArrayList<>();
    private ArrayList<Column> unselectedColumns = new ArrayList<>();
    private ArrayList<Column> sourceColumns=new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Set by the popup adapter's callbacks and by setColumnsChanged; the popup's dismiss listener
     * rebuilds the pager only when this is true, then resets it.
     */
    public boolean columnsChanged = false;
    private NewsFragmentPagerAdapter pagerAdapter;
    private ItemTouchHelper touchHelper;
    /**
     * Index in columns of the first column with style 205, found in setColumnData; -1 means none,
     * and then the pager is built right there instead of in setChosenColumns.
     */
    private int specialColumnIndex=-1;
    /**
     * Saved city choices read from prefs in loadData; -1 when nothing was stored.
     */
    private int cityPos=0,rightCityPos=0;
    private SharedPreferences prefs;

    /**
     * Read from the arguments in readArguments; it forms part of this fragment's dataCache keys
     * and decides which red-dot events apply to it.
     */
    public int attId = 0;
    private Fragment currentFragment;
    private List<PageTab> tabItems = new ArrayList<>();
    private CommonNavigator commonNavigator;
    private String parentColumnName = "";
    private Column specialColumn;
    private RecyclerView popRecycler;
    private GridLayoutManager gridLayoutManager;
    private BasePresenter presenter = null;
    private ColumnLoader columnLoader = null;

    @Override
    public void showToast(String msg) {
        ToastUtil.show(context, msg);
    }

    @Override
    protected void onUserInvisible() {
    }


    /**
     * 懒加载数据
     */

    @Override
    protected void loadData() {
        // Runs on first visibility: it reads the saved city positions, registers for EventBus
        // events, applies the configured top style, then creates the loader and starts the
        // presenter.
        prefs = context.getSharedPreferences("readerMsg",
                context.MODE_PRIVATE); //获取sharepreference里存储的值
        cityPos=prefs.getInt("citySelectedPos",-1);
        rightCityPos=prefs.getInt("rightCitySelectedPos",-1);
        ProcessUtil.logDebug(TAG, TAG + "-onFirstUserVisible-");
        EventBus.getDefault().register(this);



        //设置主页上方APP布局隐藏或展示
        StringUtils.isBlank(application.dataManager.homeTopLogo);
        // homeTopStyle 0 hides both bar buttons and the left layout; any other value takes the
        // else branch and hides the toolbar layout.
        if(application.dataManager.homeTopStyle==0){//后台配置主页上方LOGO展示还是信息展示，或者都不展示
            columnBarRightBtn.setVisibility(View.GONE);
            columnBarLeftBtn.setVisibility(View.GONE);
            columnBarLeftLayout.setVisibility(View.GONE);
        }else{
            home_toolbar_layout.setVisibility(View.GONE);
        }
        home_toolbar_layout.setVisibility(View.VISIBLE);

        // columnLoader has to exist before any pager rebuild, because refreshPager calls
        // notifyColumnsRefreshed on it.
        columnLoader = new ColumnLoader(context,application);
        presenter = new NewsColumnPresenter(context,this,attId,application);// 新闻
        presenter.start();
    }

    @Override
    protected void initViewsAndEvents() {
        ProcessUtil.logDebug(TAG, TAG + "-initViewsAndEvents-");
        vpNews.addOnPageChangeListener(this);


        // The search bar opens the news search screen.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, SearchNewsActivity.class);
                startActivity(intent);
            }
        });
        //我的
        top_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mine button opens a new Column carrying only style 218 through
                // ColumnHelper.openColumn; no other field is set.
                Column column = new Column();
                column.setColumnStyle(218);
                ColumnHelper.openColumn(context, column);
            }
        });
    }

    /**
     * 选择某一页
     */
    @Override
    public void selectPage(int pos) {
        // Switches to the page, then closes the column popup if one is open; nulling the field
        // makes showColumnPopup build a fresh one next time.
        setPage(pos);

        if (null != columnPopup) {
            try {
                columnPopup.dismiss();
                columnPopup = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_view_pager;
    }

    @OnClick({
            R.id.rl_news_subcribe,
            R.id.home_column_right,
            R.id.home_column_left
    })
    public void onClick(View view) {
        // Handles the ids bound by the view binder: the right button opens rightColumn if set, the
        // subscribe area opens the column popup and hides its red dot, and the left button acts on
        // currentColumn.
        switch (view.getId()) {
            case R.id.home_column_right:
            case R.id.home_top_right:
                if (rightColumn != null) {
                    ColumnHelper.openColumn(context, rightColumn);
                }
                break;
            case R.id.rl_news_subcribe:// 我的订阅
                try {
                    // context is cast to Activity here. A popup cannot be shown over a finishing
                    // activity, so the popup is skipped in that case.
                    if (context != null && !((Activity)context).isFinishing()) {
                        showColumnPopup();
                        columnRedDot.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.home_column_left:
            case R.id.home_top_left:
                if (currentColumn != null) {
                    // A current column of style 218 is not opened; the left button posts
                    // ColumnEditEvent(true) instead.
                    if (currentColumn.getColumnStyleIndex() == 218) {
                        EventBus.getDefault().post(new ColumnEvents.ColumnEditEvent(true));
                    } else {
                        ColumnHelper.openColumn(context, currentColumn);
                    }
                }
                break;
        }
    }

    @Override
    public void setColumnData(final ArrayList<Column> columns,int startIndex,Column currentColumn,Column rightColumn) {
        // A null list keeps the previous columns and pointers, but the lookup and icon setup below
        // still run on that old state.
        if (null != columns) {
            this.startIndex = startIndex;
            this.rightColumn = rightColumn;
            this.currentColumn = currentColumn;
            // Posted every time a non-null list arrives, before the new list replaces the old one.
            EventBus.getDefault().post(new ColumnEvents.ColumnEditEvent(false));
            this.columns = columns;
        }

        //查找地方馆栏目的位置
        for (int i = 0; i < this.columns.size(); i++) {
            Column c= this.columns.get(i);
            if (c!=null&&c.getColumnStyle().equalsIgnoreCase("205")){
                specialColumnIndex =i;
                specialColumn=c;
                break;
            }
        }
        ProcessUtil.logDebug(logTag,"locationIndex:"+specialColumnIndex);
        // With no style-205 column the pager is built here; otherwise the build is left to
        // setChosenColumns, which first puts the saved or matching city column into that slot.
        if(specialColumnIndex==-1){
            updateTitles(this.columns);
            fragments=createFragments(this.columns);
            refreshPager();

        }
        ReaderApplication.columns = this.columns;

        if (this.currentColumn != null) {

            // A non-blank phoneIcon is loaded with Glide, with the column's local icon as
            // placeholder; otherwise the local icon is set directly.
            if(!StringUtils.isBlank(this.currentColumn.phoneIcon)){
                Glide
                        .with(context)
                        .load(this.currentColumn.phoneIcon)
                        .centerCrop()
                        .placeholder(ColumnHelper.getColumnIcon(context,this.currentColumn, false))
                        .priority(Priority.IMMEDIATE)
                        .into(columnBarLeftBtn);
            }else{
                columnBarLeftBtn.setImageDrawable(ColumnHelper.getColumnIcon(context, this.currentColumn, false));
            }

            if(application.dataManager.homeTopStyle!=0){//后台配置主页上方LOGO展示还是信息展示，或者都不展示
                columnBarLeftBtn.setVisibility(View.VISIBLE);
                columnBarLeftLayout.setVisibility(View.GONE);
            }

        } else {
            // Without a current column, the left button, its layout and its red dot are all
            // hidden.
            homeColumnLeftReddoc.setVisibility(View.GONE);
            columnBarLeftBtn.setVisibility(View.GONE);
            columnBarLeftLayout.setVisibility(View.GONE);
        }

        if (this.rightColumn != null) {
            if(StringUtils.isBlank(this.rightColumn.phoneIcon)){
                columnBarRightBtn.setImageDrawable(ColumnHelper.getColumnIcon(context, this.rightColumn, false));
            }else{
                Glide
                        .with(context)
                        .load(this.rightColumn.phoneIcon)
                        .centerCrop()
                        .placeholder(ColumnHelper.getColumnIcon(context,this.rightColumn, false))
                        .priority(Priority.IMMEDIATE)
                        .into(columnBarRightBtn);
            }
            if(application.dataManager.homeTopStyle!=0){//后台配置主页上方LOGO展示还是信息展示，或者都不展示
                columnBarRightBtn.setVisibility(View.VISIBLE);//可见
            }
        } else {
            columnBarRightBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUnselectedColumns(ArrayList<Column> columns) {
        // Kept as given; the popup's ColumnGridAdapter and the onColumnsChanged cache write both
        // use this list.
        this.unselectedColumns = columns;
    }

    @Override
    public void setChosenColumns(ArrayList<Column> columns) {
        // The chosen list is kept as sourceColumns so updateCityColumn can index it by cityPos;
        // titles and fragments are then rebuilt from this.columns, not from the argument.
        sourceColumns=columns;
        updateCityColumn(columns);
        ProcessUtil.logDebug(logTag,"chosenColumn:"+this.columns);
        updateTitles(this.columns);
        fragments = createFragments(this.columns);
        refreshPager();
    }

    private void updateCityColumn(ArrayList<Column> columns){
        // Picks the column that fills the local slot at specialColumnIndex in this.columns. The
        // city name comes from the cache, falls back to a fixed default when blank, and is
        // replaced by the name of the chosen column at cityPos when that index is in range.
        String cityName=application.cacheHelper.getCityName();
        if(StringUtils.isBlank(cityName))
            cityName="北京";
        if(cityPos!=-1&&cityPos<columns.size())
            cityName=sourceColumns.get(cityPos).getColumnName();
        // A saved right column wins over name matching, but only when rightCityPos was stored, the
        // cache returns a column and a local slot exists.
        if(rightCityPos!=-1){
            savedRightColumn = (Column) dataCache.getAsObject("right_column_siteID_" + ReaderApplication.siteId);
        }

        ProcessUtil.logDebug(TAG,"cityName:"+cityName);
        if(rightCityPos!=-1&&savedRightColumn!=null&&specialColumnIndex!=-1){
            this.columns.set(specialColumnIndex,savedRightColumn);
            return;
        }
        // Otherwise the first chosen column whose name occurs inside cityName takes the slot; for
        // example a cityName of "ABC City" matches a column named "ABC". Nothing changes when no
        // column matches or when there is no slot.
        for (int i = 0; i < columns.size(); i++) {

            Column c= columns.get(i);
            if (c!=null&&!StringUtils.isBlank(cityName)&&cityName.contains(c.getColumnName())&&specialColumnIndex!=-1){
                this.columns.set(specialColumnIndex,c);
                break;
            }
        }

    }

    private void updateTitles(ArrayList<Column> columns) {
        // Rebuilds titles in the order of the given columns, so index i of titles names index i of
        // columns and of the fragments built from the same list.
        titles.clear();
        for (Column column : columns) {
            titles.add(column.getColumnName());
        }

        // The first title is stored in ReaderApplication.firstTabName only when there is at least
        // one title.
        if (null != titles && titles.size()>0) {
            buildTabItems(titles.size());
            ReaderApplication.firstTabName = titles.get(0);
        }
    }

    private void refreshPager() {
        // The first call creates the adapter with the fragment manager of the activity cast to
        // HomeActivity and attaches it to vpNews; later calls hand the new lists to that same
        // adapter.
        if (null == pagerAdapter) {
            pagerAdapter = new NewsFragmentPagerAdapter(((HomeActivity) activity).getSupportFragmentManager(),
                    fragments,
                    titles);
            vpNews.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.updateData(fragments, titles);
        }
        ProcessUtil.logDebug(TAG, TAG + "--titles--" + titles.toString());
        // The tab strip's title views read their text back through pagerAdapter.getPageTitle, so
        // they show whatever lists the adapter now holds.
        refreshIndicator();
        //最后通知改变
        pagerAdapter.notifyDataSetChanged();
        columnLoader.notifyColumnsRefreshed();
    }

    private void refreshIndicator() {
        // Builds the navigator once, with one title view per fragment, and binds it to vpNews so
        // the strip follows swipes; later calls only make it rebuild its views from the current
        // counts.
        if (commonNavigator == null) {
            mIndicator.setBackgroundColor(Color.TRANSPARENT);
            commonNavigator = new CommonNavigator(getContext());
            new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return 0;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    return null;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    return null;
                }
            };
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Counts fragments, not titles; both lists are rebuilt from the same columns,
                    // so the counts match.
                    return fragments.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView titleView = new ColumnTitleView(context);
                    titleView.setText(pagerAdapter.getPageTitle(index));
                    titleView.setTextSize(18);
                    // The font file is loaded from the app's assets each time a title view is
                    // created.
                    titleView.setTypeface(Typeface.createFromAsset(ReaderApplication.instance.getAssets(),"fonts/FZBIAOYSJW.TTF"));
                    titleView.setNormalColor(getResources().getColor(R.color.text_color_333));
                    titleView.setSelectedColor(getResources().getColor(R.color.theme_color));

                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a title moves the pager, which then runs onPageSelected.
                            vpNews.setCurrentItem(index);
                        }
                    });


                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(1);
                    indicator.setColors(getResources().getColor(R.color.theme_color));
                    return indicator;
                }
            });
            mIndicator.setNavigator(commonNavigator);
            ViewPagerHelper.bind(mIndicator, vpNews);
        } else {
            commonNavigator.notifyDataSetChanged();
        }


    }

    public void setPage(int pos) {
        // Ignored while the pager view is not bound.
        if (null != vpNews) vpNews.setCurrentItem(pos);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDestroy() {
        // Besides unregistering, this clears any rotation left on the subscribe icon by the popup
        // animations, which use setFillAfter.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (newsSubcribe != null) {
            newsSubcribe.clearAnimation();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
            // Stops playback in the page being left when it is a video column list, then records
            // the new page as current.
            if (currentFragment != null && currentFragment instanceof NewsVideoColumnListFragment) {
                ((NewsVideoColumnListFragment) currentFragment).releaseVideos();
            }
            currentFragment = fragments.get(position);
            currentPosition = position;
            // 栏目点击数据提交
            EventSubmitUtil.getInstance(application).submitColumnClickEvent(columns.get(position).getFullNodeName());
            // 缓存模块
            // The selected column id is cached every time the page changes, including programmatic
            // changes from setPage and changePage.
            ColumnCache.getInstance(application).setCurrentColumn(columns.get(position).getColumnId());
    }

    /**
     * Starts at 0 and changes only in onPageSelected.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * 获取新栏目内容的fragment
     */
    private ArrayList<Fragment> createFragments(ArrayList<Column> columns) {
        // Makes one fragment per column, in the same order, through ColumnHelper.createFragment;
        // an empty list gives an empty pager.
        ArrayList<Fragment> frag = new ArrayList<Fragment>();
        for (int i = 0; i < columns.size(); i++) {
            Column c = columns.get(i);
            ProcessUtil.logDebug(TAG, TAG + "-getNewsViewPagerFragments-" + c.getColumnStyle());
            frag.add(ColumnHelper.createFragment(c, null));
        }
        return frag;
    }

    /**
     * 显示栏目设置界面
     */
    public void showColumnPopup() {
        // The icon rotates on every call, but the method returns before building anything while a
        // popup already exists, so repeated taps never stack popups.
        Animation myAnim = AnimationUtils.loadAnimation(context,
                R.anim.homecolumnset_clockwiserotate);
        myAnim.setFillAfter(true);
        newsSubcribe.startAnimation(myAnim);
        if (columnPopup != null) {
            return;
        }
        popView = LayoutInflater.from(context).inflate(
                R.layout.activity_column_pop, column_bar_layout, false);
        popRecycler = (RecyclerView) popView
                .findViewById(R.id.recy);

        // Four spans per row: item types 1 and 3 take one span each, so four such items share a
        // row, and every other type takes a full row.
        gridLayoutManager = new GridLayoutManager(context, 4);
        popRecycler.setLayoutManager(gridLayoutManager);
        ColumnDragCallback dragCallback = new ColumnDragCallback(startIndex);
        touchHelper = new ItemTouchHelper(dragCallback);
        touchHelper.attachToRecyclerView(popRecycler);
        // The true flag makes the popup focusable, so it takes touches and the back key.
        columnPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 动画效果
        columnPopup.setAnimationStyle(R.style.AnimationFade);
        columnPopup.setOutsideTouchable(true);
        // Shown under popwindow_anchor; the adapter is built and attached after the popup is
        // already showing.
        columnPopup.showAsDropDown(popwindow_anchor);
        // Both adapters read the selected tab from static fields, so these are set before the
        // adapter is created.
        ColumnAdapter.selectedPosition = getCurrentPosition();
        ColumnGridAdapter.selectedPosition = getCurrentPosition();
        final ColumnGridAdapter adapter = new ColumnGridAdapter(context, touchHelper, this.columns, this.unselectedColumns, startIndex);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                return type == 1 || type == 3 ? 1 : 4;
            }
        });
        popRecycler.setAdapter(adapter);

        adapter.setColumnDragListener(new ColumnGridAdapter.ColumnDragListener() {
            @Override
            public void onItemMoved(int mSrcPosition, int mDestPosition) {
                // After a drag the pager jumps to ColumnGridAdapter.selectedPosition and the
                // current selected list is saved under a key built from attId and siteId; the tabs
                // are rebuilt only when the popup closes.
                columnsChanged = true;
                setPage(ColumnGridAdapter.selectedPosition);
                ColumnsResponse columnsResponse = new ColumnsResponse();
                columnsResponse.columns = new ArrayList<>();
                columnsResponse.columns.addAll(columns);
                dataCache.put("cache_selected_columns_" + attId + "_siteID_" + ReaderApplication.siteId, columnsResponse);
            }

            @Override
            public void onColumnsChanged() {
                columnsChanged = true;
                // Writes both the selected and unselected lists, each copied into a new
                // ColumnsResponse, under keys that differ only in their prefix.
                ColumnsResponse columnsResponse = new ColumnsResponse();
                columnsResponse.columns = new ArrayList<>();
                columnsResponse.columns.addAll(columns);
                dataCache.put("cache_selected_columns_" + attId + "_siteID_" + ReaderApplication.siteId, columnsResponse);
                columnsResponse = new ColumnsResponse();
                columnsResponse.columns = new ArrayList<>();
                columnsResponse.columns.addAll(unselectedColumns);
                dataCache.put("cache_unselected_columns_" + attId + "_siteID_" + ReaderApplication.siteId, columnsResponse);
            }

            @Override
            public void onClose() {
                if (columnPopup != null) {
                    columnPopup.dismiss();
                    columnPopup = null;
                }
            }
        });

        adapter.setColumnClickListener(new ColumnGridAdapter.ColumnClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                // A tap switches page only while the popup is open; dismiss runs the dismiss
                // listener, which may rebuild the pager, before setPage is called.
                if (columnPopup != null) {
                    columnPopup.dismiss();
                    columnPopup = null;
                    setPage(position);
                }

            }
        });

        columnPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Runs on every way the popup closes; when columns changed it clears the flag,
                // rebuilds titles and fragments from columns and refreshes the pager so the tabs
                // follow the edited order.
                if (columnsChanged) {
                    columnsChanged = false;
                    fragments.clear();
                    updateTitles(columns);
                    fragments = createFragments(columns);
                    updateTitles(columns);
                    refreshPager();
                }

                // Editing mode is reset on the static ColumnAdapter field, and the icon rotates
                // back.
                ColumnAdapter.editing = false;

                Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.homecolumnset_anticlockwiserotate);
                myAnim.setFillAfter(true);
                newsSubcribe.startAnimation(myAnim);
                // Nulling the field lets the next tap build a new popup.
                columnPopup = null;


            }

        });

    }

    @Override
    public void setColumnsChanged(boolean columnsChanged) {
        this.columnsChanged = columnsChanged;
    }

    private void buildTabItems(int size) {
        // Gives each tab one of five colors by index. With size 7, rowNum is 1, so indices 0 to 4
        // get colors 0 to 4, and indices 5 and 6 map to 5-5=0 and 6-5=1.
        int len = 5;
        int rowNum = size / len;
        int color = R.color.white;
        for (int i = 0; i < size; i++) {
            switch (i >= len ? i - rowNum * len : i) {
                case 0:
                    color = R.color.columncolor0;
                    break;
                case 1:
                    color = R.color.columncolor1;
                    break;
                case 2:
                    color = R.color.columncolor2;
                    break;
                case 3:
                    color = R.color.columncolor3;
                    break;
                case 4:
                    color = R.color.columncolor4;
                    break;
                default:
                    break;
            }

            // Each tab uses the same color for its normal and selected states.
            tabItems.add(new PageTab(titles.get(i), getResources().getColor(color), getResources().getColor(color)));
        }
    }

    /** A city chosen in the city switch becomes the local tab's column and title. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cityChosen(ColumnEvents.ColumnClickEvent event) {
        // Only the column and title at each LocationFragment index change; the fragment itself is
        // kept, and the navigator redraws its titles.
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof LocationFragment) {
                columns.set(i, event.value);
                titles.set(i, event.value.getColumnName());
                commonNavigator.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshType(MemberTypeEvent event) {
        // Only code 2 re-applies the theme and typeface, to the column bar and to the popup view
        // if one was ever built.
        if (event.code == 2) {
            if (column_bar_layout != null) {
                ThemeApplier.apply(context, column_bar_layout, application.getTypeface());
            }
            //头部更多popupWindow实时刷新
            if (popView != null) {
                ThemeApplier.apply(context, popView, application.getTypeface());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newColumnRedDotNotifaction(EventMessage.RedDot redDoc) {
        // Only a red-dot event whose id equals attId shows the dot; tapping the subscribe area
        // hides it again.
        if (attId == redDoc.id) {
            columnRedDot.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void refreshRedDoc(ColumnEvents.RedDocEvent redDocEvent) {
        // The left red dot follows AlbumHelper's check for currentColumn; the cast needs the
        // application context to be a ReaderApplication.
        boolean showRedDoc = AlbumHelper.shouldShowRedDot(currentColumn, (ReaderApplication) context.getApplicationContext());
        if (showRedDoc) {
            homeColumnLeftReddoc.setVisibility(View.VISIBLE);
        } else {
            homeColumnLeftReddoc.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void changePage(EventMessage.ChangePageEvent event) {
        // Events marked isMain are ignored here; others switch the page without a smooth scroll.
        if (event.isMain) return;
        vpNews.setCurrentItem(event.position, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshNavbar(EventMessage.SaveNightModeState event) {
        // The subscription is sticky, so an event can arrive at registration in loadData, before
        // the navigator exists; the null check covers that.
        if (commonNavigator != null)
            commonNavigator.notifyDataSetChanged();
    }

    /**
     * Holds a tab's title and colors; buildTabItems adds one per title to tabItems.
     */
    private class PageTab {
        private final CharSequence title;
        private final int normalColor;
        private final int selectedColor;

        PageTab(CharSequence title, int normalColor, int selectedColor) {
            this.title = title;
            this.normalColor = normalColor;
            this.selectedColor = selectedColor;
        }
    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Every show or hide releases all videos; on hide, if a list video was playing, a
        // MemberTypeEvent with code -108 is also posted.
        super.onHiddenChanged(hidden);

        JCVideoPlayer.releaseAllVideos();

        if (hidden == true) {
            if(VideoListAdapter2.isVideoPlaying){
                EventBus.getDefault().post(new MemberTypeEvent(-108,"暂停"));//切换页面时恢复暂停
            }

        }

    }

    @Override
    protected void readArguments(Bundle arguments) {
        // A missing key gives attId 0 and a null parent column name.
        attId = getArguments().getInt("thisAttID");
        parentColumnName = getArguments().getString("theParentColumnName");
    }

    @Override
    protected void onRetry() {

    }

    @Override
    public void showError(String msg) {

    }

}
