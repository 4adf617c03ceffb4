/*
 * Shows one live broadcast item. The video area switches between a cover image, a start-time
 * notice and a PLVideoView player, above a two-page pager holding a detail fragment and a live
 * comment list. The activity reads the item from its launch arguments, builds the views, then
 * waits for LiveDetailMessage events on the EventBus. Each event replaces livingResponse and
 * videos and may call refreshPlayback, which runs applyLiveStatus, applyLiveUrlByCount and
 * showLiveInfo in that order. Many handlers share the playback state in currentLine, playUrl,
 * isPlayingFlag, screenMode, isFullScreen and userContinued, along with a screen wake lock that
 * the play paths acquire and the stop, pause and close paths release.
 */
package com.galvovex.liangshanfabu.newsdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.base.CommentBaseActivity;
import com.galvovex.liangshanfabu.share.ShareHelper;
import com.galvovex.liangshanfabu.comment.presenter.CommentLoader;
import com.galvovex.liangshanfabu.home.bean.EventMessage;
import com.galvovex.liangshanfabu.home.bean.LiveDetailMessage;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;
import com.galvovex.liangshanfabu.newsdetail.bean.CountsBean;
import com.galvovex.liangshanfabu.newsdetail.bean.LivingResponse;
import com.galvovex.liangshanfabu.newsdetail.bean.SeeLiving;
import com.galvovex.liangshanfabu.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.liangshanfabu.util.ColumnCache;
import com.galvovex.liangshanfabu.util.EventSubmitUtil;
import com.galvovex.liangshanfabu.util.ToastUtil;
import com.galvovex.liangshanfabu.welcome.beans.ConfigResponse;
import com.galvovex.mobile.common.StringUtils;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * Implements View.OnClickListener so that bindPlayerListeners can set the same onClick directly on
 * views. Implements DetailLivingFragment.ItemClickListener so the detail page can open the comment
 * input through onItemClick.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, DetailLivingFragment.ItemClickListener {

    /**
     * Static fields, assigned in initViews by findViewById. showLiveStateView loads the banner
     * into headerImage, and showLiveInfo fills liveAbstractText.
     */
    public static ImageView headerImage;
    public static TextView liveAbstractText;
    @Bind(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;
    TextView headerTitle;
    private List<Fragment> pageFragments;
    private LivePagerAdapter pagerAdapter;
    /**
     * The item from the launch arguments. initViews and shareContent read its title, and
     * initFragments reads its fileId.
     */
    private SeeLiving seeLiving;
    /**
     * Null until the first LiveDetailMessage arrives. refreshPlayback and the methods it calls
     * dereference it without a check.
     */
    private LivingResponse livingResponse;
    private int newsId;
    private String fullNodeName;
    /**
     * Copied from application.dataManager in initData. While it is false and userContinued is 0,
     * applyLiveStatus and setLiveStatusText show the continue prompt instead of starting playback.
     */
    private boolean autoPlay;
    // 全屏
    private boolean isFullScreen;
    /**
     * 0 is the normal 16:9 player height and 1 is the small window. setScreenMode is the only
     * writer.
     */
    private int screenMode;
    /**
     * setData refreshes playback only while this is true. A pause, the close button or a switch to
     * the small window clears it, which keeps later data events from restarting the player.
     */
    private boolean isPlayingFlag = true;           //播放状态：false 暂停，true 播放
    private PowerManager powerManager;
    /**
     * Acquired only when not held and released only when held, behind isHeld checks in every path.
     * The lock is therefore held at most once, however many play and stop paths run.
     */
    private PowerManager.WakeLock wakeLock;
    /**  当前view的容器参数  */
    private ViewGroup.LayoutParams videoLayoutParams;
    /**
     * The address given to setVideoPath. applyLiveStatus sets it from the current line, and to the
     * replay address in the replay state; applyLiveUrlByCount then sets it to the line's live
     * address.
     */
    private String playUrl;
    // 播放或返回首页后，是否直接播放
    private boolean resumeOnReturn = true;
    /**
     * 0 until the user taps goOnPlay, then 1 for the rest of the activity's life. While it is 0
     * and autoPlay is off, refreshes show the continue prompt instead of starting playback.
     */
    private int userContinued = 0;
    private String titleImageUrl;
    /**
     * Item type from the arguments, overwritten by the main entity's type in setData. With 1, taps
     * on the video area toggle the controls; with 0, setLiveStatusText hides the status text.
     */
    private int liveType=-1;
    /**
     * Type of the selected line. In the live state, a value of 1 plays whatever the line's
     * currentStatus is.
     */
    private int lineType = -1;

    private PlayerClickListener playerClickListener;

    @Bind(R.id.see_list_item_detail_btn_living)
    Button seeListItemDetailBtnLiving;
    @Bind(R.id.see_list_item_detail_btn_discussing)
    Button seeListItemDetailBtnDiscussing;
    @Bind(R.id.tablayout)
    TabLayout mTablayout;
    @Bind(R.id.question_viewPager)
    ViewPager mViewPager;
    @Bind(R.id.see_list_item_detail_back)
    ImageView seeListItemDetailBack;
    @Bind(R.id.see_list_item_detail_comment)
    RelativeLayout seeListItemDetailComment;
    @Bind(R.id.switch_mode_btn)
    ImageView switchBtn;
    @Bind(R.id.playback_tag)
    View playback_tag;

    @Bind(R.id.live_pic_layout)
    RelativeLayout picAbsLayout;
    @Bind(R.id.live_notic_layout)
    LinearLayout noticeLayout;
    @Bind(R.id.live_notic_time)
    TextView noticeTime;

    @Bind(R.id.video_layout)
    FrameLayout videoLayout;
    @Bind(R.id.PLVideoView)
    PLVideoView mVideoView;
    @Bind(R.id.player_bottombar)
    LinearLayout playCtrlLayout;
    @Bind(R.id.player_button_play)
    ImageView playBtn;
    @Bind(R.id.player_button_fullScreen)
    ImageView fullScreenBtn;
    @Bind(R.id.player_icon_close_bottom)
    ImageView closeBtn;
    @Bind(R.id.player_seekbar_process)
    SeekBar playSeekBar;

    @Bind(R.id.md_pro_living_progressbar)
    MaterialProgressBar progressBar;
    @Bind(R.id.palyer_switchmode_button)
    TextView switchmodeBtn;

    @Bind(R.id.live_title)
    TextView liveTitle;
    @Bind(R.id.live_take_num)
    TextView liveTakeNum;

    // 分线路
    @Bind(R.id.line_Layout)
    LinearLayout lineLayout;
    @Bind(R.id.line_one)
    TextView lineOne;
    @Bind(R.id.line_two)
    TextView lineTwo;
    @Bind(R.id.line_three)
    TextView lineThree;
    @Bind(R.id.line_four)
    TextView lineFour;
    // 播放完直播是否继续播放布局
    @Bind(R.id.is_play_layout)
    LinearLayout isContinuePlayLayout;
    @Bind(R.id.btn_is_play)
    TextView goOnPlay;
    @Bind(R.id.live_staus)
    TextView liveStatus;

    @Bind(R.id.belive)
    TextView belive;


    // 分享
    String shareContent;
    String shareUrl;
    String shareImageUrl;
    /**
     * Comment audit setting from the site config. In initViews, "2" hides the comment entry, and
     * an empty value leaves its visibility as the layout sets it.
     */
    private String auditType = "";
    /**
     * When true, the comment entry opens the input without a logged-in account.
     */
    private boolean showAnonymous =false;

    // 横屏参数
    private boolean isCurLand = false;

    // 当前播放的线路
    private int currentLine = 1;

    // 直播状态
    private int live_state = -1;

    // 视频线路信息
    private List<LivingResponse.VideoEntity> videos = new ArrayList<LivingResponse.VideoEntity>();

    /**
     * Cover image for state 0. It keeps the value from the last response that had one and is null
     * before any response.
     */
    private String bannerUrl ;
    /**
     * The launch Bundle itself, not a copy. initFragments adds comment flags to this same object
     * and hands it to both startCommentEditor and the comment fragment.
     */
    private Bundle arguments;
    /**
     * Taken from each LiveDetailMessage. When true, applyLiveStatus skips its first setVideoPath
     * call.
     */
    private boolean isLoop=false;
    private DetailLivingFragment detailFragment;
    private LiveCommentListFragment commentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 锁屏处理
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness while the lock is held.
        // ON_AFTER_RELEASE restarts the screen-off timer on release, so the screen does not go
        // dark the moment playback stops.
        wakeLock = this.powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "LivingListItemActivity:");

        if(savedInstanceState!=null){
            savedInstanceState.getInt("info");
        }

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("info",0);
    }

    /**
     * Stores seeLiving and arguments. initViews dereferences both, so this must have run before
     * it.
     */
    @Override
    protected void readArguments(Bundle arguments) {
       this.arguments=arguments;
        seeLiving = (SeeLiving) arguments.getSerializable("seeLiving");
        fullNodeName = arguments.getString("fullNodeName", "");
        titleImageUrl = arguments.getString("titleImageUrl");
        liveType = arguments.getInt("liveType", -1);


        // An absent newsid reads as 0.
        newsId = arguments.getInt("newsid");

        // 记录详情页被读次数
        ColumnCache.getInstance(ReaderApplication.getInstance()).submitCount("" + newsId, 3, 0, null);

    }

    @Override
    protected void initViews() {
        commentLoader = new CommentLoader(this, application);
        // seeLiving must already be set by readArguments; a null item fails here.
        liveTitle.setText(seeLiving.title);
        mTablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.theme_color));
        mTablayout.setTabTextColors(getResources().getColor(R.color.text_color_333), getResources().getColor(R.color.theme_color));

        // These three views are looked up by id rather than bound. headerImage and
        // liveAbstractText are the static fields.
        headerTitle = (TextView) findViewById(R.id.header_title);
        headerImage = (ImageView) findViewById(R.id.header_image);
        liveAbstractText = (TextView) findViewById(R.id.live_pic_abstract);

        headerTitle.setText(seeLiving.title);

        // Saved once and kept as the normal-size params. setScreenMode and resetVideoLayout change
        // its height and reapply it, and exitFullScreen puts this object back after
        // enterFullScreen swapped in a full-size one.
        videoLayoutParams = videoLayout.getLayoutParams();

        initFragments();

        // The site config may be absent. In that case auditType stays empty and showAnonymous
        // stays false.
        if(application.siteConfig!=null) {
            ConfigResponse.Discuss discuss = application.siteConfig.getDiscuss();
            if (discuss!=null) {
                auditType = discuss.getAuditType();
                showAnonymous = discuss.isShowAnonymous();
            }
        }

        // Three outcomes: a blank auditType leaves the comment entry as the layout has it, "2"
        // hides it while keeping its space, and any other value shows it.
        if(!StringUtils.isBlank(auditType)) {
            if (!auditType.equals("2")) {
                seeListItemDetailComment.setVisibility(View.VISIBLE);
            } else {
                seeListItemDetailComment.setVisibility(View.INVISIBLE);
            }
        }

        // Starts in the cover state. No response has arrived yet, so bannerUrl is still null at
        // this point.
        showLiveStateView(0);
    }

    /**
     * Switches the video area between three states: 0 is the cover image, 1 the player with line
     * buttons, 2 the start-time notice. Every call first hides normal_live_header and the title
     * and shows videoLayout; other state values stop there.
     */
    private void showLiveStateView(int state) {
        findViewById(R.id.normal_live_header).setVisibility(View.GONE);
        liveTitle.setVisibility(View.GONE);
        videoLayout.setVisibility(View.VISIBLE);

        switch (state) {
            case 0:            //没有视频，视频封面
                isContinuePlayLayout.setVisibility(View.GONE);
                if(livingResponse != null){
                    bannerUrl = livingResponse.getMain().getConfig().getAppBannerUrl();
                }
                // The cover and notice states both call resetVideoLayout, which restores the 16:9
                // height and hides the player and its controls.
                resetVideoLayout();
                picAbsLayout.setVisibility(View.VISIBLE);
                liveTitle.setVisibility(View.VISIBLE);
                Glide.with(this).load(bannerUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(headerImage);
                break;
            case 1:              //有视频
                // Goes through setupPlayer on each call, so portrait mode is reapplied and the
                // player listeners are set again on every refresh with one to four lines.
                setupPlayer();
                switchBtn.setVisibility(View.VISIBLE);
                // One button per line, up to four; for example, three videos show lineOne to
                // lineThree. This case only shows buttons and never hides one.
                if (videos.size() > 0) {
                    lineOne.setVisibility(View.VISIBLE);
                }
                if (videos.size() > 1) {
                    lineTwo.setVisibility(View.VISIBLE);
                }
                if (videos.size() > 2) {
                    lineThree.setVisibility(View.VISIBLE);
                }
                if (videos.size() > 3) {
                    lineFour.setVisibility(View.VISIBLE);
                }

                liveTitle.setVisibility(View.VISIBLE);

                break;
            case 2:                //预告，即将开始
                isContinuePlayLayout.setVisibility(View.GONE);
                resetVideoLayout();
                liveTakeNum.setVisibility(View.GONE);
                picAbsLayout.setVisibility(View.VISIBLE);
                noticeLayout.setVisibility(View.VISIBLE);
                liveTitle.setVisibility(View.GONE);
                String startTime=livingResponse.getMain().getStartTime();
                // Drops the seconds, so a start time in the form yyyy-MM-dd HH:mm:ss loses its
                // last ":ss". startTime must contain a colon, or substring gets an end index of
                // -1.
                String subStartTime=startTime.substring(0,startTime.lastIndexOf(":"));
                Log.e("LivingListItemActivity:","setLiveType: "+subStartTime);
                String noticeTimeStr = "\u672c\u6b21\u76f4\u64ad\u5c06\u4e8e" + subStartTime + "\u5f00\u59cb";

                SpannableString spanStr = new SpannableString(noticeTimeStr);
                // The literal before the time is six characters and the one after it is two. The
                // span from 6 to length minus 2 therefore styles exactly the inserted time, and
                // changing either literal means changing these offsets.
                spanStr.setSpan(new TextAppearanceSpan(this, R.style.live_notice_time_text),
                        6, noticeTimeStr.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                noticeTime.setText(spanStr, TextView.BufferType.SPANNABLE);
                break;
        }
    }

    /**设置播放器和封面不显示时的显示*/
    private void resetVideoLayout() {
        // The height is 0.5625 of the display width, a 16:9 box. A 1080-pixel-wide display gives
        // 607, since the cast drops the fraction of 607.5.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        videoLayoutParams.height = (int) (width * 0.5625);
        videoLayout.setLayoutParams(videoLayoutParams);
        playCtrlLayout.setVisibility(View.GONE);
        lineLayout.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        switchBtn.setVisibility(View.GONE);
        switchmodeBtn.setVisibility(View.GONE);
        liveStatus.setVisibility(View.GONE);
    }

    /**
     * Registers for the LiveDetailMessage, CountsMessage and ShareSuccess subscribers; onDestroy
     * unregisters.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        autoPlay=application.dataManager.autoPlay;
    }

    /**
     * The order of pageFragments fixes the tabs: index 0 is the detail page and 1 the comment
     * list. This matches LivePagerAdapter's titles and onSwipeRight's check for item 0.
     */
    private void initFragments() {
        pageFragments = new ArrayList<>();

        detailFragment = new DetailLivingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        bundle.putInt("newsid",newsId);
        detailFragment.setArguments(bundle);

        commentFragment = new LiveCommentListFragment();

        // These keys go into the launch Bundle, so startCommentEditor and the comment fragment see
        // the same values, next to everything readArguments read from it.
        arguments.putBoolean("showSubmitFrame",true);
        arguments.putBoolean("canReply",false);
        arguments.putInt("newsid", Integer.valueOf(seeLiving.fileId));
        arguments.putInt("source", 1);
        arguments.putString("sourceType","1");
        arguments.putInt("type", 0);
        startCommentEditor(arguments);

        commentFragment.setArguments(arguments);

        pageFragments.add(detailFragment);
        pageFragments.add(commentFragment);

        pagerAdapter = new LivePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter must
        // be set first.
        mTablayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                Log.d("getCurrentItem", "= " + mViewPager.getCurrentItem());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Called by the detail fragment. It stores the position in the inherited selectedPosition and
     * opens the comment input as the comment entry does, but without the login check.
     */
    @Override
    public void onItemClick(int position) {
        this.selectedPosition = position;
        commentPanelVisible = true;
        setCommentBarVisible(false);
        commentInput.show();

    }

    @Override
    protected void onCommentPosted() {
        // The chat shows the comment just posted.
        commentFragment.refreshData();
    }

    @Override
    @OnClick({
            R.id.see_list_item_detail_back,
            R.id.see_list_item_detail_share,
            R.id.see_list_item_detail_btn_living,
            R.id.see_list_item_detail_btn_discussing,
            R.id.see_list_item_detail_comment,
            R.id.switch_mode_btn,
            R.id.video_layout,
            R.id.player_button_play,
            R.id.player_button_fullScreen,
            R.id.player_icon_close_bottom,
            R.id.palyer_switchmode_button,
            R.id.is_play_layout,
            R.id.line_one,
            R.id.line_two,
            R.id.line_three,
            R.id.line_four

    })
    public void onClick(View v) {
        // One handler for every clickable view. It is reached through the bound listeners, and
        // directly for the views given this listener in bindPlayerListeners. The switch on the id
        // picks the action, and ids with no case do nothing.
        switch (v.getId()) {
            case R.id.see_list_item_detail_back:
                this.finish();
                break;
            case R.id.see_list_item_detail_comment:

                // The account is read on each tap, so a login made in NewLoginActivity counts on
                // the next tap.
                account = getAccountInfo();
                if(showAnonymous) {
                    setCommentBarVisible(false);
                    commentInput.show();

                }else{
                    if(account != null){
                        setCommentBarVisible(false);
                        commentInput.show();
                    } else {

                        ToastUtil.show(context, "\u8bf7\u5148\u767b\u5f55");

                        Intent loginIntent = new Intent(context, NewLoginActivity.class);
                        startActivity(loginIntent);

                    }
                }

                break;
            case R.id.see_list_item_detail_share:
                share();
                break;
            case R.id.switch_mode_btn:
                toggleScreenMode();
                break;
            case R.id.video_layout:
                // The controls toggle only for liveType 1; for other types, a tap on the video
                // area does nothing.
                if (liveType == 1) {
                    if (playCtrlLayout.getVisibility() == View.VISIBLE) {
                        playCtrlLayout.setVisibility(View.GONE);
                    } else if (playCtrlLayout.getVisibility() == View.GONE) {
                        playCtrlLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.palyer_switchmode_button:
                // Leaving the small window first restores the normal height. The current playUrl
                // is then loaded again and started with the lock taken.
                if (screenMode == 1) {
                    setScreenMode(0);
                }
                switchmodeBtn.setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
                playCtrlLayout.setVisibility(View.VISIBLE);
                playBtn.setImageResource(R.drawable.ic_media_pause);
                mVideoView.setVideoPath(playUrl);
                mVideoView.start();
                isPlayingFlag = true;
                if (wakeLock != null && !wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
                break;
            case R.id.player_icon_close_bottom:
                mVideoView.stopPlayback();
                isPlayingFlag = false;
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
                // 若是全屏，退出全屏
                if (isFullScreen) {
                    exitFullScreen();
                }

                // After a close, the switch-mode button is offered again, except while live_state
                // is 0. Its case reloads playUrl.
                if (live_state != 0) {
                    switchmodeBtn.setVisibility(View.VISIBLE);
                }
                mVideoView.setVisibility(View.GONE);
                playCtrlLayout.setVisibility(View.GONE);
                isContinuePlayLayout.setVisibility(View.GONE);
                break;
            case R.id.player_button_play:
                // Pause keeps the player's path, so the next tap calls start() without setting a
                // path again.
                if (mVideoView.isPlaying()) {
                    playBtn.setImageResource(R.drawable.ic_media_play);
                    mVideoView.pause();
                    if (wakeLock != null && wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                    isPlayingFlag = false;
                } else {
                    playBtn.setImageResource(R.drawable.ic_media_pause);
                    mVideoView.start();
                    if (wakeLock != null && !wakeLock.isHeld()) {
                        wakeLock.acquire();
                    }
                    isPlayingFlag = true;
                }
                break;
            case R.id.player_button_fullScreen:
                if (isFullScreen) {
                    exitFullScreen();
                } else {
                    // 横屏切换至全屏
                    enterFullScreen();
                }
                break;
            case R.id.line_one:
                // Two guards apply: the list must have an entry for the line, and the button must
                // be visible. For example, with two videos a tap on line_three is ignored, because
                // 2 is below 3.
                if (videos.size() >= 1) {
                    if (lineOne.getVisibility() == View.VISIBLE) {
                        playUrl =videos.get(0).getAppLiveUrl();
                        lineType = videos.get(0).getType();
                        // When the line's live address is blank, nothing else changes, not even
                        // the highlight.
                        if (mVideoView != null && !StringUtils.isBlank(playUrl)) {
                            // currentLine is a 1-based index into videos. It must be set before
                            // refreshPlayback, which reads the URL and status of the line through
                            // it.
                            currentLine = 1;
                            refreshPlayback();

                            // The chosen button gets the theme color and the selected frame, and
                            // the other three are reset, so only one line shows as selected.
                            lineOne.setTextColor(getResources().getColor(R.color.theme_color));
                            lineOne.setBackgroundResource(R.drawable.living_detail_stroke_bg_selected);
                            lineTwo.setTextColor(getResources().getColor(R.color.white));
                            lineTwo.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                            lineThree.setTextColor(getResources().getColor(R.color.white));
                            lineThree.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                            lineFour.setTextColor(getResources().getColor(R.color.white));
                            lineFour.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                        }
                    }

                }
                break;
            case R.id.line_two:
                // Same as line_one with index 1; line_three and line_four follow with indexes 2
                // and 3.
                if (videos.size() >= 2) {
                    if (lineTwo.getVisibility() == View.VISIBLE) {
                        playUrl =videos.get(1).getAppLiveUrl();
                        lineType = videos.get(1).getType();
                        if (mVideoView != null && !StringUtils.isBlank(playUrl)) {
                            currentLine = 2;
                            refreshPlayback();

                            lineTwo.setTextColor(getResources().getColor(R.color.theme_color));
                            lineTwo.setBackgroundResource(R.drawable.living_detail_stroke_bg_selected);
                            lineOne.setTextColor(getResources().getColor(R.color.white));
                            lineOne.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                            lineThree.setTextColor(getResources().getColor(R.color.white));
                            lineThree.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                            lineFour.setTextColor(getResources().getColor(R.color.white));
                            lineFour.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                        }
                    }

                }
                break;
            case R.id.line_three:
                if (videos.size() >= 3) {
                    if (lineThree.getVisibility() == View.VISIBLE) {
                        playUrl =videos.get(2).getAppLiveUrl();
                        lineType = videos.get(2).getType();
                        if (mVideoView != null && !StringUtils.isBlank(playUrl)) {
                            currentLine = 3;
                            refreshPlayback();

                            lineThree.setTextColor(getResources().getColor(R.color.theme_color));
                            lineThree.setBackgroundResource(R.drawable.living_detail_stroke_bg_selected);
                            lineOne.setTextColor(getResources().getColor(R.color.white));
                            lineOne.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                            lineTwo.setTextColor(getResources().getColor(R.color.white));
                            lineTwo.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                            lineFour.setTextColor(getResources().getColor(R.color.white));
                            lineFour.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                        }
                    }
                }
                break;
            case R.id.line_four:
                if (videos.size() >= 4) {
                    if (lineFour.getVisibility() == View.VISIBLE) {
                        playUrl =videos.get(3).getAppLiveUrl();
                        lineType = videos.get(3).getType();
                        if (mVideoView != null && !StringUtils.isBlank(playUrl)) {
                            currentLine = 4;
                            refreshPlayback();

                            lineFour.setTextColor(getResources().getColor(R.color.theme_color));
                            lineFour.setBackgroundResource(R.drawable.living_detail_stroke_bg_selected);
                            lineOne.setTextColor(getResources().getColor(R.color.white));
                            lineOne.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                            lineTwo.setTextColor(getResources().getColor(R.color.white));
                            lineTwo.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                            lineThree.setTextColor(getResources().getColor(R.color.white));
                            lineThree.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                        }
                    }

                }
                break;
            case R.id.btn_is_play:
                // Runs only through goOnPlay's listener from bindPlayerListeners. Setting
                // userContinued to 1 lets this refresh, and later ones, start playback instead of
                // showing the prompt again.
                if (!mVideoView.isPlaying()) {
                    userContinued = 1;
                    isContinuePlayLayout.setVisibility(View.GONE);
                    refreshPlayback();
                }
                break;
        }
    }
    // 模式切换
    private void toggleScreenMode() {
        // 视图停止
        mVideoView.stopPlayback();

        // 锁定取消
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        // 若是全屏，退出全屏
        if (isFullScreen) {
            exitFullScreen();
        }

        // Same teardown as the close button, then the mode flips, 0 to 1 or 1 to 0. Playback is
        // not restarted here; the switch-mode button does that.
        if (live_state != 0) {
            switchmodeBtn.setVisibility(View.VISIBLE);
        }

        mVideoView.setVisibility(View.GONE);
        playCtrlLayout.setVisibility(View.GONE);
        isContinuePlayLayout.setVisibility(View.GONE);

        if (screenMode == 0) {
            setScreenMode(1);
        } else {
            setScreenMode(0);
        }
    }
    //设置模式切换(竖屏0/小窗口1)
    private void setScreenMode(int type) {

        // Heights come from the display width: a 1080-pixel width gives 607 in mode 0 (0.5625) and
        // 283 in mode 1 (0.2625).
        double aspectRatio = 0;
        switch (type) {
            case 0: //竖屏

                // Mode 0 lets onResume restart playback and lets setData refresh it; mode 1 turns
                // both off.
                resumeOnReturn = true;

                isPlayingFlag = true;
                screenMode = 0;
                lineLayout.setVisibility(View.VISIBLE);
                liveTakeNum.setVisibility(View.VISIBLE);
                setSwitchIcon(false);


                aspectRatio = 0.5625;

                break;
            case 1: //小窗口
                resumeOnReturn = false;
                isPlayingFlag = false;
                screenMode = 1;
                aspectRatio = 0.2625;
                lineLayout.setVisibility(View.GONE);
                liveTakeNum.setVisibility(View.GONE);

                setSwitchIcon(true);

                break;
        }

        // Skipped while isCurLand is true, which onConfigurationChanged sets in landscape. The
        // mode flags and views above still change.
        if (!isCurLand) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int displayWidth = wm.getDefaultDisplay().getWidth();

            videoLayoutParams.height = (int) (displayWidth * aspectRatio);
            videoLayout.setLayoutParams(videoLayoutParams);
        }

    }

    /**
     * down_btn marks the small window and up_btn the normal height.
     */
    private void setSwitchIcon(boolean isDown) {
        if (isDown) {
            switchBtn.setImageResource(R.drawable.down_btn);
        } else {
            switchBtn.setImageResource(R.drawable.up_btn);
        }
    }

    /**
     * 分享
     */
    public void share() {
        shareContent(null);
    }

    /**
     * Counts a forward event, then shares the item title, its content, titleImageUrl and a page
     * address built from newsId, fileId and siteId. share() passes null for shareIDs.
     */
    public void shareContent(String shareIDs) {

        //添加统计
        EventSubmitUtil.getInstance(application).submitForwardEvent(seeLiving.fileId+"", fullNodeName);


    if (seeLiving != null) {
        if (seeLiving != null && seeLiving.attachments != null
                && seeLiving.attachments.size() > 0) {
            shareImageUrl = seeLiving.attachments.get(0).url;
        }
        if (seeLiving != null) {
            shareContent = seeLiving.content;
            // For example, newsId 12, fileId 34 and siteId 1 give liveShare + "/12/34?site1".
            shareUrl = ReaderApplication.liveShare + "/" + newsId + "/" + seeLiving.fileId + "?site" + ReaderApplication.siteId;
        }
        ShareHelper.getInstance(context).share(
                seeLiving.title,
                shareContent, "",
                titleImageUrl,
                shareUrl,
                shareIDs);
    }
}

    // 监听分享成功的事件

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void getShareSuccess(EventMessage.ShareSuccess shareSuccess) {
        // Same counter call as in readArguments, but with 2 as the third argument. It runs for
        // each ShareSuccess event posted while this activity is registered.
        ColumnCache.getInstance(ReaderApplication.getInstance()).submitCount("" + newsId, 3, 2, null);
    }

    //获取当前的status
    public String getCurrentStatus() {
        // Maps the 1-based currentLine to an index. With currentLine 2 and two videos it reads
        // videos.get(1); with currentLine 3 and two videos it returns the default "0".
        String currentStatus = "0";
        if (videos.size() >= 0) {
            if (currentLine - 1 < videos.size()) {
                currentStatus = videos.get(currentLine - 1).getCurrentStatus();
            }
        }
        return currentStatus;
    }

    // 获取当前选中线路的url
    public String getCurrentLiveUrl() {
        // Same lookup as getCurrentStatus; returns null when currentLine is past the end of
        // videos.
        String liveUrl = null;
        if (videos.size() >= 0) {
            if (currentLine - 1 < videos.size()) {
                liveUrl = videos.get(currentLine - 1).getAppLiveUrl();
            }
        }
        return liveUrl;
    }

    // 竖屏且停在第一页时，滑动关闭页面
    @Override
    public boolean onSwipeRight(float velocityX, float velocityY) {
        Log.d("flingToLeft", "= " + mViewPager.getCurrentItem());
        // In any other case it returns false and leaves the swipe unhandled here.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && mViewPager.getCurrentItem() == 0) {
            finish();
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            return true;
        } else {
            return false;
        }
    }

    private void setupPlayer() {
        // 播放器的相关设置
        resetPortraitMode();
        bindPlayerListeners();
    }


    private void resetPortraitMode() {
        // 模式设置为竖屏
        setScreenMode(0);
    }

    private void bindPlayerListeners() {
        playerClickListener = new PlayerClickListener();

        // Setting this activity as the listener replaces the debouncing listeners the binder put
        // on these five views. From the first call on, their clicks reach onClick directly.
        playBtn.setOnClickListener(this);
        fullScreenBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        switchmodeBtn.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        // goOnPlay gets a listener only here, so its btn_is_play case in onClick works only after
        // the first showLiveStateView(1).
        goOnPlay.setOnClickListener(this);

        mVideoView.setOnPreparedListener(new PLMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(PLMediaPlayer plMediaPlayer) {
            }
        });

        mVideoView.setOnInfoListener(new PLMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
                return false;
            }
        });

        // When the stream ends before the user has tapped continue and autoPlay is on, show the
        // continue prompt. In every other case release the wake lock: nothing plays.
        mVideoView.setOnCompletionListener(new PLMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(PLMediaPlayer plMediaPlayer) {
                if (userContinued == 0 && autoPlay) {
                    isContinuePlayLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        });

        // Errors are only logged; the views and the wake lock stay as they are.
        mVideoView.setOnErrorListener(new PLMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
                Log.e("PLMediaPlayer", "Error code" + errorCode);
                return true;
            }
        });

    }

	private class PlayerClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.video_layout:
					if (playCtrlLayout.getVisibility() == View.VISIBLE) {
						playCtrlLayout.setVisibility(View.GONE);
					} else if (playCtrlLayout.getVisibility() == View.GONE) {
						playCtrlLayout.setVisibility(View.VISIBLE);
					}
					break;

				case R.id.player_button_fullScreen:
					if (isFullScreen) {
						exitFullScreen();
					} else {
						enterFullScreen();
					}
					break;
				case R.id.player_button_play:
					if (mVideoView.isPlaying()) {
						playBtn.setImageResource(R.drawable.ic_media_play);
						mVideoView.stopPlayback();
						if (wakeLock != null && wakeLock.isHeld()) {
							wakeLock.release();
						}
						isPlayingFlag = false;
					} else {
						playBtn.setImageResource(R.drawable.ic_media_pause);
						mVideoView.setVideoPath(playUrl);
						if (wakeLock != null && !wakeLock.isHeld()) {
							wakeLock.acquire();
						}
						isPlayingFlag = true;
					}
					break;
				case R.id.player_icon_close_bottom:
					mVideoView.stopPlayback();
					if (wakeLock != null && wakeLock.isHeld()) {
						wakeLock.release();
					}
					// 若是全屏，退出全屏
					if (isFullScreen) {
						exitFullScreen();
					}

					switchmodeBtn.setVisibility(View.VISIBLE);
					mVideoView.setVisibility(View.GONE);
					playCtrlLayout.setVisibility(View.GONE);

					isPlayingFlag = false;

					break;
				case R.id.palyer_switchmode_button:

					switchmodeBtn.setVisibility(View.GONE);
					mVideoView.setVisibility(View.VISIBLE);
					playCtrlLayout.setVisibility(View.VISIBLE);
					playBtn.setImageResource(R.drawable.ic_media_pause);

					mVideoView.setVideoPath(playUrl);
					if (wakeLock != null && !wakeLock.isHeld()) {
						wakeLock.acquire();
					}
					isPlayingFlag = true;
					break;
			}
		}
	}

	/**
	 * The cast requires the inherited context to be an Activity.
	 */
	private void setPortraitOrientation() {
		((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	private void setLandscapeOrientation() {
        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	//全屏
	public void enterFullScreen() {
		// Swaps in a new match-parent params object instead of changing videoLayoutParams, so
		// exitFullScreen can put the saved object back with its height intact.
		videoLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setLandscapeOrientation();
		isFullScreen = true;
	}

	//退出全屏
	public void exitFullScreen() {
		videoLayout.setLayoutParams(videoLayoutParams);
        setPortraitOrientation();
        isFullScreen = false;
    }

    @Override
    public void onBackPressed() {
        // In full screen, the first back press only leaves full screen; the next one gets the
        // default handling.
        if (isFullScreen) {
            exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 视图停止
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            // 锁定取消
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }

        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
        // 阅读记录
        onPageClosed(newsId, fullNodeName);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the player on every pause of the activity and clears isPlayingFlag, so setData
        // stops refreshing until a later step sets the flag true again.
        playBtn.setImageResource(R.drawable.ic_media_play);
        mVideoView.pause();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        isPlayingFlag = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When resumeOnReturn is true, the player state flips: a paused or stopped player starts,
        // and a playing one pauses. In the small window, nothing happens here.
        if (resumeOnReturn) {
            if (!mVideoView.isPlaying()) {
                playBtn.setImageResource(R.drawable.ic_media_pause);
                mVideoView.start();
                if (wakeLock != null && !wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
                isPlayingFlag = true;
            } else {
                playBtn.setImageResource(R.drawable.ic_media_play);
                mVideoView.pause();
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
                isPlayingFlag = false;
            }
        } else {
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setData(LiveDetailMessage livingResponseEvent) {
        if (livingResponseEvent != null) {
            livingResponse = livingResponseEvent.livingResponse;
            isLoop=livingResponseEvent.isLoop;
            // The line list is replaced by the one in the message, and lineType is taken from the
            // first line even when another line is selected.
            videos = livingResponse.getMain().getConfig().getVideos();
            if(videos != null && videos.size() > 0){
                lineType = videos.get(0).getType();
                // the selected line is no longer listed: back to the first line
                if (currentLine > videos.size()) {
                    currentLine = 1;
                }
            }
            if (livingResponseEvent.livingResponse != null && livingResponseEvent.livingResponse.getMain() != null) {
                // This local livingResponse is the MainEntity and hides the field of the same name
                // until the block ends.
                LivingResponse.MainEntity livingResponse = livingResponseEvent.livingResponse.getMain();
                if (livingResponse != null) {
                    liveType = livingResponse.getType();
                    live_state = livingResponse.getStatus();
                }
            }
            // After a pause, isPlayingFlag is false, so no refresh runs even once the live has
            // started. With the flag true, a started live or a changed line status leads to
            // refreshPlayback.
            if (isPlayingFlag&&shouldPlayNow()) {
                refreshPlayback();
            }
        }
    }

    /**
     * Order matters. applyLiveStatus reads the status and URL of currentLine and starts or stops
     * the player. applyLiveUrlByCount then sets the view for the number of lines and leaves
     * playUrl as the selected line's live URL. showLiveInfo updates the texts last.
     */
    private void refreshPlayback() {
        // Dereferences livingResponse, so a response from setData is needed first. The line
        // buttons and goOnPlay also call this method.
        applyLiveStatus(livingResponse);
        applyLiveUrlByCount(livingResponse);
        showLiveInfo(livingResponse);
    }

    /**
     * isLiveStarted is checked first and may hide the continue prompt. isStreamChanged runs only
     * when it returns false.
     */
    private boolean shouldPlayNow() {
        boolean isStarted=isLiveStarted();
        if(isStarted){
            return true;
        }else if(isStreamChanged()){
            return true;
        }
        return false;
    }

    /**
     * Reads the status into a local live_state that hides the field. Status 0 returns true and
     * hides the continue prompt; any other status returns whether the start time has passed.
     */
    private boolean isLiveStarted() {
        int live_state=livingResponse.getMain().getStatus();
        Log.i("LivingListItemActivity:","\u7a3f\u4ef6\u72b6\u6001\uff1a"+live_state);

        if(live_state==0){
            isContinuePlayLayout.setVisibility(View.GONE);
            return true;
        }
        else{
            boolean isStartTime=isStartTimePassed();
            if(isStartTime){
                return true;
            }else{
                return false;
            }
        }
    }
    /**
     * Parses startTime as yyyy-MM-dd HH:mm:ss in the device's default time zone and compares it
     * with now. A time that fails to parse counts as not passed.
     */
    private boolean isStartTimePassed(){
        boolean isStartTime=false;
        try {
            String startTime=livingResponse.getMain().getStartTime();
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date strDate=sdf.parse(startTime);
            Date nowDate=new Date();
            isStartTime=nowDate.after(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isStartTime;
    }
    /**
     * The current line's status as last applied by applyLiveStatus, starting at "0".
     * isStreamChanged compares against it.
     */
    private String currentStatus="0";
    /**
     * For example, a stored "0" and a line now reporting "1" give true. refreshPlayback then
     * stores "1", so the same status in the next event no longer counts as a change. Exceptions
     * from the lookup are logged and count as no change.
     */
    private boolean isStreamChanged(){
        boolean isChanged=false;
        try {
            String status=getCurrentStatus();
            Log.i("LivingListItemActivity:","\u5f53\u524d\u6d41\u72b6\u6001\uff1a"+status);

            if(!currentStatus.equals(status)){
                isChanged=true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isChanged;
    }

    private void applyLiveStatus(LivingResponse livingResponse) {
        // These three fields are set before anything else, since the branches below and
        // setLiveStatusText read live_state, currentStatus and playUrl.
        live_state = livingResponse.getMain().getStatus();
        currentStatus = getCurrentStatus();
        playUrl = getCurrentLiveUrl();

        // With no tap on continue and autoPlay off, only the prompt is shown. Otherwise the live
        // address is loaded, except when isLoop is set.
        if (userContinued == 0 && !autoPlay) {
            isContinuePlayLayout.setVisibility(View.VISIBLE); }
        else{
            isContinuePlayLayout.setVisibility(View.GONE);
            if(!isLoop){
                Log.e("123", "start-set-0");
                mVideoView.setVideoPath(playUrl); }}

        // Status 1 is live: lineType 1 or a line status of "1" plays through tag 12, and anything
        // else stops through tag 13.
        if (live_state == 1) {           //直播阶段
            belive.setVisibility(View.VISIBLE);
            if (lineType == 1) {
                setLiveStatusText(12);
            } else {
                if (!TextUtils.isEmpty(currentStatus) && currentStatus.equals("1")) {
                    setLiveStatusText(12);
                } else {
                    setLiveStatusText(13);
                }
            }
        } else if (live_state == 2) {      //重播阶段
            isContinuePlayLayout.setVisibility(View.GONE);
            // Assumes currentLine is within videos; a replay URL that is empty shows the text for
            // tag 15 and plays nothing.
            if (TextUtils.isEmpty(videos.get(currentLine - 1).getAppPlaybackUrl())) {
                setLiveStatusText(15);
            } else {
                // Replay uses the line's playback address. With no consent and autoPlay off, it
                // stops the player and returns, and refreshPlayback still goes on to
                // applyLiveUrlByCount.
                playUrl = videos.get(currentLine - 1).getAppPlaybackUrl();
                if (userContinued == 0 && !autoPlay) {
                    isContinuePlayLayout.setVisibility(View.VISIBLE);
                    mVideoView.stopPlayback();
                    return;
                }
                mVideoView.setVideoPath(playUrl);
                if (wakeLock != null && !wakeLock.isHeld()) {
                    wakeLock.acquire(); }
                setLiveStatusText(16);
            }
        } else if (live_state == 0) {     //未开始阶段
            isContinuePlayLayout.setVisibility(View.GONE);
            // Shows the notice. refreshPlayback then calls applyLiveUrlByCount, which switches to
            // showLiveStateView(1) when there are one to four lines.
            showLiveStateView(2);
        }
    }

    /**
     * Only 0 to 4 lines change the view. With more than four, the view keeps its previous state.
     * currentLine - 1 must be below the list size.
     */
    private void applyLiveUrlByCount(LivingResponse livingResponse) {
    	if (livingResponse != null) {
            if (videos != null && videos.size() > 0) {
                // For example, currentLine 2 reads videos.get(1).getAppLiveUrl(), replacing any
                // replay address that applyLiveStatus set.
                playUrl = videos.get(currentLine - 1).getAppLiveUrl();
            }
            // videos must not be null here. Its size decides between the cover state 0 and the
            // player state 1.
            switch (videos.size()) { //按线路数量显示
                case 0:            //没有视频，视频封面
                    showLiveStateView(0);
                    break;
                case 1:            //有视频
                    showLiveStateView(1);
                    break;
                case 2:            //有视频
                    showLiveStateView(1);
                    break;
                case 3:            //有视频
                    showLiveStateView(1);
                    break;
                case 4:            //有视频
                    showLiveStateView(1);
                    break;
            }
        }
    }

    /**
     * The abstract is hidden when the content is blank, and the title is always set from the
     * response.
     */
    private void showLiveInfo(LivingResponse livingResponse) {
    	if (StringUtils.isBlank(livingResponse.getMain().getContent())) {
			liveAbstractText.setVisibility(View.GONE);
		} else {
			liveAbstractText.setVisibility(View.VISIBLE);
			liveAbstractText.setText(livingResponse.getMain().getContent());
		}
		liveTitle.setText(livingResponse.getMain().getTitle());
    }

    /**
     * Applies one display tag: 12 plays the live address, 13 and 15 stop playback with a message,
     * and 16 plays the replay and shows playback_tag. Tags 12 and 16 hide liveStatus, and their
     * early returns also skip the text and liveType steps at the end.
     */
    private void setLiveStatusText(int tag) {
        String str = null;
        liveStatus.setVisibility(View.VISIBLE);
        switch (tag) {
            case 11:
                str = "\u76f4\u64ad\u5c06\u4e8e" + livingResponse.getMain().getStartTime() + "\u5f00\u59cb";
                break;
            case 12:
                progressBar.setVisibility(View.GONE);
                liveStatus.setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
                if (userContinued == 0 && !autoPlay) {
                    isContinuePlayLayout.setVisibility(View.VISIBLE);
                    return;
                }
                isContinuePlayLayout.setVisibility(View.GONE);
                // When the player is already playing, only the path is set again and start() is
                // not called. Otherwise the path is set and started, the lock is taken and the
                // pause icon is shown.
                if (mVideoView.isPlaying()) {
                    mVideoView.setVideoPath(playUrl);
                } else {

                    mVideoView.setVideoPath(playUrl);

                    mVideoView.start();
                    isPlayingFlag = true;
                    if (wakeLock != null && !wakeLock.isHeld()) {
                        wakeLock.acquire();
                    }
                    playBtn.setImageResource(R.drawable.ic_media_pause);
                }
                break;
            case 13:
                progressBar.setVisibility(View.GONE);
                mVideoView.stopPlayback();
                isPlayingFlag = false;
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
                mVideoView.setVisibility(View.GONE);
                str = "\u76f4\u64ad\u5458\u6682\u65f6\u79bb\u5f00";
                break;
            case 14:
                mVideoView.stopPlayback();
                isPlayingFlag = false;
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
                mVideoView.setVisibility(View.GONE);
                str = "\u5efa\u8bae\u5207\u6362\u5230\u7ebf\u8def\u7ee7\u7eed\u89c2\u770b\u76f4\u64ad";
                break;
            case 15:
                progressBar.setVisibility(View.GONE);
                mVideoView.setVisibility(View.GONE);
                str = "\u76f4\u64ad\u5df2\u7ed3\u675f\uff0c\u7a0d\u540e\u56de\u6765\u770b\u7cbe\u5f69\u56de\u653e";
                mVideoView.stopPlayback();
                isPlayingFlag = false;
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
                break;
            case 16:
                liveStatus.setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
                playback_tag.setVisibility(View.VISIBLE);
                if (userContinued == 0 && !autoPlay) {
                    isContinuePlayLayout.setVisibility(View.VISIBLE);
                    return;
                }
                isContinuePlayLayout.setVisibility(View.GONE);
                if (!mVideoView.isPlaying()) {
                    mVideoView.setVideoPath(playUrl);
                    mVideoView.start();
                    isPlayingFlag = true;
                    if (wakeLock != null && !wakeLock.isHeld()) {
                        wakeLock.acquire();
                    }
                    playBtn.setImageResource(R.drawable.ic_media_pause);
                }
                break;
        }

        // Tags that break reach this line. For 12 and 16, str is still null, and liveStatus is
        // already hidden.
        liveStatus.setText(str);

        // liveType 0 hides the status text whatever the tag.
        if (liveType == 0) {
            liveStatus.setVisibility(View.GONE);
        }
    }
    /**
     * Shows the click count followed by the escaped suffix under the player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setData(EventMessage.CountsMessage countsMessage) {
        if (countsMessage != null) {
            CountsBean countsBean = countsMessage.countsBean;
            liveTakeNum.setText(countsBean.getCountClick() + "\u4eba\u53c2\u52a0");
        }

    }

    /**
     * The count is fixed at 2 to match the two entries of pageFragments. Position 0 gets the first
     * title and every other position the second.
     */
    private class LivePagerAdapter extends FragmentPagerAdapter {

        public LivePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "\u76f4\u64ad" : "\u804a\u5929\u5ba4";
        }
    }

    /**
     * No title bar is shown here; getTitleText still supplies the escaped title text.
     */
    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "\u76f4\u64ad";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.see_list_item_detail;
    }

    /**
     * The loading, empty, error and toast callbacks are empty, so calls to them do not change this
     * screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Keeps isCurLand in step with the orientation for setScreenMode. Other orientation values
     * leave it unchanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isCurLand = false;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isCurLand = true;
        }

    }

    protected boolean isRefreshEnabled() {
        return false;
    }
}
