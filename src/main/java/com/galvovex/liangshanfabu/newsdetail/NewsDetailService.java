/*
 * Shows one article in a WebView-backed detail screen, alongside a started service whose lifetime
 * follows that screen. The nested activity takes the article identity from its launch extras: an
 * ad entry, an AskGovBean entry, or plain extras. It picks a presenter by column style, and when
 * the presenter delivers a NewsDetailResponse it loads a local HTML template chosen by column
 * style and article type. Once the page reaches full progress, the activity pushes its state into
 * the page through javascript: URLs, and the page answers by navigating to custom-scheme URLs that
 * shouldOverrideUrlLoading turns into praise, vote, speech, follow, image, video, share,
 * tag-search and subscribe actions. Flags such as isPraised, isCollect with collectState and
 * collectBusy, isSubAuthor, isSpeaking and segmentIndex are shared between click handlers, page
 * callbacks and network callbacks, and each in-flight guard is cleared by its matching result
 * callback.
 */
package com.galvovex.liangshanfabu.newsdetail;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.activity.VideoViewActivity;
import com.galvovex.liangshanfabu.askgov.bean.AskGovBean;
import com.galvovex.liangshanfabu.askgov.ui.AskGovSubmitActivity;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.base.CommentBaseActivity;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.comment.presenter.CommentLoader;
import com.galvovex.liangshanfabu.comment.ui.CommentActivity;
import com.galvovex.liangshanfabu.common.ColumnJsonParser;
import com.galvovex.liangshanfabu.common.PreferenceUtil;
import com.galvovex.liangshanfabu.common.ReadRecordUtil;
import com.galvovex.liangshanfabu.core.cache.CacheManager;
import com.galvovex.liangshanfabu.digital.util.ClickGuard;
import com.galvovex.liangshanfabu.home.bean.EventMessage;
import com.galvovex.liangshanfabu.home.bean.NightMessage;
import com.galvovex.liangshanfabu.home.presenter.SubscribePresenter;
import com.galvovex.liangshanfabu.home.ui.XHSpecialActivity;
import com.galvovex.liangshanfabu.home.view.ArticleDetailView;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;
import com.galvovex.liangshanfabu.newsdetail.bean.FocusData;
import com.galvovex.liangshanfabu.newsdetail.bean.NewsDetailResponse;
import com.galvovex.liangshanfabu.newsdetail.bean.SeeLiving;
import com.galvovex.liangshanfabu.newsdetail.listener.DetailDataView;
import com.galvovex.liangshanfabu.newsdetail.listener.LoadingView;
import com.galvovex.liangshanfabu.newsdetail.listener.RequestCallback;
import com.galvovex.liangshanfabu.newsdetail.logic.ColumnArticlePresenter;
import com.galvovex.liangshanfabu.newsdetail.logic.FollowPresenter;
import com.galvovex.liangshanfabu.newsdetail.model.ImageViewEvent;
import com.galvovex.liangshanfabu.newsdetail.api.NewsDetailApi;
import com.galvovex.liangshanfabu.newsdetail.model.PraiseCache;
import com.galvovex.liangshanfabu.newsdetail.presenter.ArticlePresenter;
import com.galvovex.liangshanfabu.search.ui.SearchNewsActivity;
import com.galvovex.liangshanfabu.share.ShareHelper;
import com.galvovex.liangshanfabu.subscribe.bean.XYSelfMediaBean;
import com.galvovex.liangshanfabu.subscribe.presenter.SubscribeListener;
import com.galvovex.liangshanfabu.subscribe.ui.SelfMediaSubscribeDetailActivity;
import com.galvovex.liangshanfabu.subscribe.view.SubscribeView;
import com.galvovex.liangshanfabu.util.ColumnCache;
import com.galvovex.liangshanfabu.util.EventSubmitUtil;
import com.galvovex.liangshanfabu.util.PhoneValidator;
import com.galvovex.liangshanfabu.util.ProcessUtil;
import com.galvovex.liangshanfabu.util.ToastUtil;
import com.galvovex.liangshanfabu.view.BottomDialog;
import com.galvovex.liangshanfabu.view.MyVideoPlayerView;
import com.galvovex.liangshanfabu.view.TextSizeItem;
import com.galvovex.liangshanfabu.view.TextSizeView;
import com.galvovex.liangshanfabu.view.dialog.ConfirmDialogBuilder;
import com.galvovex.liangshanfabu.welcome.beans.ConfigResponse;
import com.galvovex.liangshanfabu.widget.MyAudioPlayerView;
import com.galvovex.liangshanfabu.widget.TypefaceTextView;
import com.galvovex.mobile.common.StringUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.speech.Version;
import com.iflytek.sunflower.FlowerCollector;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Started, unbound service whose only work is logging each start request. The nested activity
 * starts it from initData and stops it from onDestroy, so it runs while a detail screen exists.
 * START_NOT_STICKY keeps the system from recreating it with a null intent after the process is
 * killed. onBind returning null refuses every bind.
 */
public class NewsDetailService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        return START_NOT_STICKY;
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Detail screen for one article. It implements the presenter view and callback interfaces
     * itself, so the article presenter, FollowPresenter and both subscribe presenters report back
     * into methods of this class. Every app-to-page call goes through webView.loadUrl with a
     * javascript: URL. Every page-to-app request arrives as a navigation caught by the
     * WebViewClient set in initData.
     */
    public static class NewsDetailActivity extends CommentBaseActivity
            implements
            ArticleDetailView, LoadingView, DetailDataView, RequestCallback, SubscribeView {
        /**
         * Source code stored by readArguments for AskGovBean entries and written into the comment
         * bundles for column style 222, and also 311 in openCommentEditor. It is public, static
         * and not final, so its value is whatever was last assigned to it.
         */
        public static int SOURCE_QA = 5;
        /**
         * Static, so one value is shared by all instances of the screen. Each onSuccess overwrites
         * it with the template it picked, and the instance that ran onSuccess loads it at once.
         */
        private static String templateUrl = "";
        private String logTag = "NewsDetailActivity";
        /**
         * String code that onSuccess matches against "65", "70", "100", "101" and "102" to choose
         * a template, and that buildShareUrl checks for "101". It is null when the extras carry no
         * articleType, and onSuccess forces it to "102" when the response has rssType 1.
         */
        public String articleType;
        @Bind(R.id.newsdetail_bar)
        View bar;
        /**
         * The collect and collect-cancel buttons are kept mutually exclusive: setCollected and
         * onCollectResult always show one and hide the other. Both buttons route to the same
         * toggle in onClick.
         */
        @Bind(R.id.img_btn_detail_collect)
        public View collectBtn;

        @Bind(R.id.collect_layout)
        View collectLayout;

        @Bind(R.id.tv_detailed_comment_num)
        TextView commentNumText;

        /**
         * The praise button starts a request only while isPraised is false. The praise-cancel
         * button only shows the already-praised toast through praise(false).
         */
        @Bind(R.id.img_detail_praise)
        public View praiseBtn;

        @Bind(R.id.img_detail_praise_cancle)
        public View praiseCancleBtn;

        @Bind(R.id.img_btn_detail_collect_cancle)
        public View collectCancleBtn;

        @Bind(R.id.img_btn_detail_share)
        public View shareBtn;

        @Bind(R.id.img_btn_comment_publish)
        public View commontBtn;

        @Bind(R.id.img_btn_detail_speak)
        public View speakCommontBtn;

        @Bind(R.id.img_btn_commont_viewer)
        View imgBtnCommontViewer;

        @Bind(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;

        @Bind(R.id.qa_btn)
        TextView qaBtn;

        @Bind(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;

        /**
         * Embedded video player. This class keeps it GONE, but its visibility guards new playback
         * in the video link handler, it follows orientation in onConfigurationChanged, and its
         * full-screen flag changes what Back does.
         */
        @Bind(R.id.video_videoview)
        MyVideoPlayerView vVideoView;

        @Bind(R.id.video_audioview)
        MyAudioPlayerView vAudioView;

        @Bind(R.id.error_text)
        public TextView errorText;

        @Bind(R.id.content_init_progressbar)
        public MaterialProgressBar nfProgressBar;
        @Bind(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @Bind(R.id.layout_error)
        public LinearLayout layoutError;

        @Bind(R.id.content_view_audio)
        FrameLayout frame_audio;

        @Bind(R.id.lldetail_back)
        public LinearLayout backBtn;

        @Bind(R.id.lldetail_more)
        LinearLayout rightMore;
        @Bind(R.id.comment_list_layout)
        LinearLayout commentListLayout;


        @Bind(R.id.view_btn_audio)
        ImageButton audioBtn;

        @Bind(R.id.view_btn_audio_cancle)
        ImageButton cancleAudioBtn;

        @Bind(R.id.ll_detail_audio)
        RelativeLayout audioLayout;

        @Bind(R.id.news_detail_audio_title)
        TextView autioTitle;

        @Bind(R.id.news_detail_audio_content)
        TextView audioContentTitle;

        @Bind(R.id.news_detail_audio_pause)
        ImageView audioPause;

        @Bind(R.id.news_detail_audio_resume)
        ImageView audioResume;

        @Bind(R.id.news_detail_audio_cancel)
        ImageView audioCancel;

        ArticlePresenter newsDetailPresenter;
        private ArrayList<HashMap<String, String>> mapList = new ArrayList<>();

        private WebView webView;
        private String fullNodeName;
        private boolean hasAudio = false;
        /**
         * Whether comments are open. parseNewsAttributes sets it after the page loads, and the
         * comment-button setup and onSwipeRight read it. It starts true, so a swipe before the
         * page finishes can still open comments.
         */
        private boolean discussOpen = true;
        /**
         * Detail delivered by the presenter in onSuccess and null until then. Many page-link
         * branches dereference it, so they rely on the page having come from that response.
         */
        private NewsDetailResponse newsDetail;
        /**
         * Read from PraiseCache in loadData and written again after a successful praise. While it
         * is true, the praise button does nothing, and after the page loads the page is told
         * isPraised(true).
         */
        private boolean isPraised = false;
        /**
         * Base count from the launch extras. The label shows it plus one when this device has
         * praised, so 12 is shown as "13".
         */
        private int praiseCount = 0; // 喜欢数量
        private String leftImageUrl;
        /**
         * Article id used by every request, event and bundle. It stays 0 when readArguments gets
         * no bundle.
         */
        private int newsId;
        private int columnId;
        String userName, userIdentifier, deviceToken;
        int siteId;
        private SharedPreferences readerPrefs;
        private WindowManager.LayoutParams windowParams;
        private Window window;
        private PopupWindow pop;
        private View nightModeMask;
        private Account account;
        /**
         * "0" is what collect, follow, praise and subscribe calls send as the user id until
         * readAccount finds a member and replaces it with the member uid.
         */
        private String userId = "0";
        private String userAccount = "0";
        private String username;
        private String nickname;
        // 广告文件
        private ConfigResponse.ArticleEntity adArticle;
        private boolean hasAdArticleContent = false;
        private String contentUrl;
        private Column column;
        private int source = 0;
        private int scrollY = 0;
        /**
         * collectBusy is set before each toggleCollect request and cleared only in
         * onCollectResult, so taps during a request only show a wait toast.
         */
        private boolean isCollect = false, collectBusy = false; // 是否已经收藏
        private String title = "";
        /**
         * Numeric mirror of isCollect, 1 or 0, passed to toggleCollect so the presenter knows
         * which way to toggle.
         */
        private int collectState = 0; // 是否已经收藏
        /**
         * String source code sent with collect requests: "0" by default, "3" for isPdf articles
         * and "5" for AskGovBean entries, all set in readArguments.
         */
        private String sourceType = "0";
        private boolean isPdf;
        private FocusData focusData = null;
        /**
         * Follow state for this article's author. setFollowing, the follow and unfollow results
         * and onActivityResult keep it in step with focusData and the page's follow icon.
         */
        private boolean isSubAuthor = false;
        /**
         * While false, toggleAuthorFollow sends nothing. onShowRelated and onShowComments clear
         * it, and only onFollowResult and onUnfollowResult set it back.
         */
        private boolean canFollow = true;
        private String authorId;
        private String authorName;

        private FollowPresenter followPresenter;
        /**
         * Set when a logged-in follow toggle starts, and cleared by the follow results or the
         * logged-out path. While it is set, a relatedauthor link only shows a wait toast.
         */
        private boolean isRequestingAuthor = false;

        /**
         * Screen-bright wake lock created lazily in onResume. It is acquired on resume and when
         * video starts, and released in onPause and onDestroy.
         */
        private PowerManager.WakeLock wakeLock;
        /**
         * Set when the page first reaches 100% progress and never cleared in this class, so the
         * post-load setup in onProgressChanged runs at most once per instance.
         */
        private boolean pageLoaded;
        private AskGovBean askGovBean;
        /**
         * Launch flags that pick the type code passed to submitCount and to the praise request.
         * onSuccess also sets isScribeArticle when the response has rssType 1.
         */
        private boolean isScribeArticle;
        private boolean isDynamicArticle;
        private boolean isPraising;
        /**
         * Read from preferences once in initData and passed to the page as isNight(...) each time
         * a page finishes loading.
         */
        private boolean nightMode;
        private NightMessage nightMessage = new NightMessage();

        //订阅
        private boolean isSubscribed;
        private String deviceId;
        private SubscribePresenter homePresenter;
        private SubscribeListener subscribePresenter;
        // 自定义字体大小
        private TextSizeView textSizeView;
        private Button cancelButton;
        //语音合成
        private SpeechSynthesizer speechSynthesizer;
        /**
         * Speech settings read by setSpeechParams. engineType is never reassigned in this class,
         * so only the cloud branch there runs.
         */
        private String voiceName = "xiaoyan";
        private String engineType = "cloud";
        private SharedPreferences voicePrefs;
        private int bufferProgress = 0;
        private int speakProgress = 0;
        /**
         * Article text for speech, cut into chunks of at most 2000 characters. segmentIndex points
         * at the chunk being spoken, and onCompleted advances it.
         */
        ArrayList<String> speechSegments = new ArrayList<>();
        public int segmentIndex = 0;
        private boolean isSpeaking = false;
        private boolean isOffline;
        /**
         * Discussion settings from the site config. auditType "2" hides both comment buttons after
         * load, and showAnonymous lets the comment editor open without a logged-in account.
         */
        private String auditType = "";
        private boolean showAnonymous = false;

        // 从作者详情页返回时同步关注状态
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
            // Only request 10084 from showAuthorList with result code 1005 is handled. The boolean
            // extra "isSubAuthorInt" then updates the field, the FocusData object and the page's
            // follow icon together.
            super.onActivityResult(requestCode, resultCode, intent);
            if (requestCode == 10084 && resultCode == 1005) {
                Bundle bundle = intent.getExtras();
                isSubAuthor = bundle.getBoolean("isSubAuthorInt");
                focusData.setIsSubAuthor(isSubAuthor);
                updateFollowImage(isSubAuthor);
            }
        }
        @Override
        protected String getTitleText() {
            return null;
        }

        @Override
        protected void readArguments(Bundle bundle) {
            // Exactly one of three sources fills the article identity, in this priority: an ad
            // entry, then an AskGovBean entry, then plain extras. With a null bundle nothing is
            // set, and the count below is submitted for article id 0.
            if (bundle != null) {
                // 是否装载过广告
                hasAdArticleContent = bundle.getBoolean("isHasAdArticalContent", false);
                adArticle = (ConfigResponse.ArticleEntity) bundle
                        .getSerializable("adArticalContent");
                isScribeArticle = bundle.getBoolean("scribeArticle",false);
                isDynamicArticle = bundle.getBoolean("dynamicArticle",false);
                // An ad entry carries no column: columnId becomes -1, column stays null and
                // praiseCount stays 0, so loadArticle builds a plain ArticlePresenter.
                if (adArticle != null) {
                    newsId = adArticle.getFileId();
                    contentUrl = adArticle.getContentUrl();
                    articleType = adArticle.getArticleType() + "";
                    columnId = -1;
                    isPdf = false;
                    isOffline = false;
                }else {
                    // This local shadows the askGovBean field until it is copied into it below.
                    // loadData, getShareSuccess and the count call after this block all test the
                    // field.
                    AskGovBean askGovBean = (AskGovBean) bundle
                            .get("askGovBean");
                    if (askGovBean != null) {
                        newsId = askGovBean.getFileId();
                        contentUrl = askGovBean.getTheContentUrl();
                        articleType = bundle.getString("articleType");
                        columnId = askGovBean.getGroupId();
                        leftImageUrl = askGovBean.getImageUrl();
                        title = askGovBean.getTitle();
                        column = (Column) bundle.getSerializable("column");
                        sourceType = "5";
                        source = SOURCE_QA;
                        this.askGovBean = askGovBean;
                    } else {
                        fullNodeName = bundle.getString("fullNodeName");
                        columnId = bundle.getInt("column_id");
                        newsId = bundle.getInt("news_id");
                        contentUrl = bundle.getString("contentUrl");
                        leftImageUrl = bundle.getString("leftImageUrl");
                        praiseCount = bundle.getInt("countPraise");
                        isPdf = bundle.getBoolean("isPdf");
                        title = bundle.getString("theTitle");
                        column = (Column) bundle.getSerializable("column");
                        articleType = bundle.getString("articleType");
                        isOffline = bundle.getBoolean("isOffline");
                        // isPdf articles get source 3 and sourceType "3". Other plain articles get
                        // source 0 and keep sourceType "0".
                        if(isPdf){
                            source = 3;
                            sourceType = "3";
                        } else {
                            source = 0;
                        }
                        // An explicit "source" extra overrides the value above, and a source of 3
                        // also turns on isPdf. sourceType is left alone, so extras with isPdf
                        // false and source 3 end with isPdf true and sourceType "0".
                        if (bundle.containsKey("source")) {
                            source = bundle.getInt("source", 0);
                            if (source == 3) {
                                isPdf = true;
                            }
                        }
                    }
                }
            }
            // Submits the open count once per launch. The type code is picked in this order:
            // AskGovBean 9, isDynamicArticle 10, isPdf 7, isScribeArticle 10, otherwise 0. The
            // first match wins, so a dynamic isPdf article is counted with 10. getShareSuccess
            // repeats the same order with action 2.
            if (askGovBean != null) {
                ColumnCache.getInstance(ReaderApplication.getInstance()).submitCount(
                        askGovBean.fileId + "", 9, 0, null);
            } else if(isDynamicArticle){
                ColumnCache.getInstance(ReaderApplication.getInstance()).submitCount(
                        newsId + "", 10, 0, null);
            } else if (isPdf) {
                ColumnCache.getInstance(ReaderApplication.getInstance()).submitCount(
                        newsId + "", 7, 0, null);
            }else if(isScribeArticle){
                ColumnCache.getInstance(ReaderApplication.getInstance()).submitCount(
                        newsId + "", 10, 0, null);
            }
            else {
                ColumnCache.getInstance(ReaderApplication.getInstance()).submitCount(
                        newsId + "", 0, 0, null);
            }
        }
        /**
         * Posts the score on an AsyncTask background thread, then hides the evaluate button on the
         * main thread. The returned string is not inspected, so the button is hidden even when
         * null came back because no member was logged in.
         */
        private void submitQaEvaluation(final int fileId, final int score) {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... voids) {
                    Account account = ReaderApplication.getInstance().getAccount();
                    if (account != null && account.getMember() != null) {
                        return ColumnJsonParser.postEvaluation(account.getMember().getUserid(), fileId, score);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    onSubmitted(s);
                }

                protected void onSubmitted(String result) {
                    qaBtn.setVisibility(View.GONE);
                }
            }.execute();
        }
        /**
         * Restores the saved font offset for this site from CacheManager; a missing, empty or
         * "null" value counts as 0. Unlike the text size dialog, which sends only the change, this
         * sends the stored offset itself, because it runs right after the page first loads. A
         * non-numeric stored value makes parseInt throw.
         */
        private void loadFontSize() {
            String fontSize = CacheManager.get(this).getAsString(
                    "detailFontSize_siteID_" + ReaderApplication.siteId);
            if (fontSize != null && !"".equalsIgnoreCase(fontSize)
                    && !"null".equalsIgnoreCase(fontSize)) {
                currentFontSize = Integer.parseInt(fontSize);
            } else {
                currentFontSize = 0;
            }
            changeFontSize(currentFontSize);
        }
        @Override
        protected boolean useTranslucentBar() {
            return false;
        }
        @Override
        protected int getLayoutId() {
            return R.layout.activity_newdetail;
        }
        @Override
        protected void initData() {
            // Night mode is read once here from the "NightModeMsg" preferences and forwarded to
            // the page in onPageFinished.
            nightMode = application.getSharedPreferences("NightModeMsg", Context.MODE_PRIVATE).getBoolean("nightState", false);
            readAccount();
            String processName = ProcessUtil.getProcessName(getApplicationContext());
            Intent intent = new Intent(this, NewsDetailService.class);
            // Starts the companion service, which onDestroy stops again.
            startService(intent);

            // Both presenters take this activity as their view. subscribePresenter is the one the
            // subscribe/// page links call.
            homePresenter = new SubscribePresenter(this.context, application);
            homePresenter.attachView(this);
            subscribePresenter = new SubscribeListener(context,application);
            subscribePresenter.attachView(this);
            // Marks the column as subscribed when its id equals the numeric id of any XYEntity the
            // application holds. parseInt throws if an entry id is not numeric, and with no column
            // the flag stays false.
            if(column!=null){
                for(XYSelfMediaBean.XYEntity xyEntity:application.subscribeMedia){
                    if(Integer.parseInt(xyEntity.getXyID())==column.getColumnId()) {
                        isSubscribed = true;
                        break;
                    }
                }
            }

            deviceId = PhoneValidator.getDeviceId(context);
            Log.i(logTag, "process:"+processName);
            Intent intent1 = new Intent(this, NewsDetailService.class);
            startService(intent1);
            //初始化合成对象
            speechSynthesizer = SpeechSynthesizer.createSynthesizer(context,initListener);
            voicePrefs = getSharedPreferences("voice", Context.MODE_PRIVATE);
            //获取站点信息里面的是否评论、匿名信息
            if(application.siteConfig!=null){
                ConfigResponse.Discuss discuss = application.siteConfig.getDiscuss();
                if(discuss!=null){
                    auditType = discuss.getAuditType();
                    showAnonymous = discuss.isShowAnonymous();
                }
            }
            // The window and its layout params are kept so showSharePopup can dim the screen to
            // alpha 0.7 and restore 1.0 on dismiss.
            window = this.getWindow();
            windowParams = window.getAttributes();
            readerPrefs = getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
            nightModeMask = new View(this);
            nightModeMask.setId(R.id.view_nightmode_mask);
            // As an ARGB color, Integer.MIN_VALUE is 0x80000000: black at alpha 0x80, about half
            // opacity. The mask is only added when the application reports its overlay as shown.
            nightModeMask.setBackgroundColor(Integer.MIN_VALUE);
            if (application.isOverlayShown) {
                application.showNightOverlay(this, nightModeMask);
            }

            // Registering enables the @Subscribe handlers below, which run on the main thread;
            // onDestroy unregisters.
            EventBus.getDefault().register(this);

            // The bottom bar stays hidden until onPageFinished shows it, so its buttons cannot act
            // before a page exists.
            layoutBottom.setVisibility(View.GONE);


            // The WebView is created in code rather than bound from the layout. It is configured
            // here and added to mLayoutNewDetal at the end of this method. onDestroy destroys it
            // and nulls the field, and the JavaScript helpers check for that.
            webView = new WebView(this);
            int densityDpi = this.getResources().getDisplayMetrics().densityDpi;
            WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
            // Only the three lowest densities are mapped: low to CLOSE, medium to MEDIUM and high
            // to FAR. Any other density, for example 480 dpi, keeps the MEDIUM default.
            switch (densityDpi) {

                case DisplayMetrics.DENSITY_LOW:
                    zoomDensity = WebSettings.ZoomDensity.CLOSE;
                    break;

                case DisplayMetrics.DENSITY_MEDIUM:
                    zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                    break;

                case DisplayMetrics.DENSITY_HIGH:
                    zoomDensity = WebSettings.ZoomDensity.FAR;
                    break;
            }

            WebSettings settings = webView.getSettings();
            //设置UA
            webView.getSettings().setUserAgentString(buildUserAgent());

            settings.setJavaScriptEnabled(true);
            settings.setTextSize(WebSettings.TextSize.NORMAL);
            // LOAD_NO_CACHE sends every load to the source instead of the HTTP cache, so templates
            // and their data are read fresh each time.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setDomStorageEnabled(true); // 设置DOM storeage 可用
            settings.setDefaultZoom(zoomDensity);
            settings.setAllowFileAccess(true);
            settings.setAllowContentAccess(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                settings.setAllowFileAccessFromFileURLs(true);
                settings.setAllowUniversalAccessFromFileURLs(false);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Remote WebView debugging follows the app's debuggable flag, so it is on only for
                // debuggable builds.
                WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }

            webView.setScrollbarFadingEnabled(false);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Post-load setup runs the first time progress reaches 100, and the order
                    // matters. parseNewsAttributes must run before the follow check because it
                    // sets authorId, and before the comment-button block because it sets
                    // discussOpen.
                    if (newProgress == 100 && !pageLoaded) {
                        EventSubmitUtil submitUtil = EventSubmitUtil.getInstance(application);
                        submitUtil.submitArticleViewEvent(newsId+"",fullNodeName);
                        setShareStateJs(isPdf);
                        changeSubscribeJs(isSubscribed);
                        refreshSubscribeJs(isScribeArticle);
                        parseNewsAttributes();
                        // The follow-state query goes out only when the author block was parsed
                        // into an id. Without an author, nothing about following is sent.
                        if (authorId != null && !authorId.equals("")) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("userID", userId);
                            params.put("authorID", authorId);
                            followPresenter.checkFollowState(application.serverUrl, params);
                        }
                        if (hasAudio) {
                            frame_audio.setVisibility(View.GONE);
                        } else {
                            frame_audio.setVisibility(View.GONE);
                        }
                        // auditType "2" hides both comment buttons whatever discussOpen says. Any
                        // other value, or a blank one, leaves the choice to discussOpen; for
                        // example, auditType "1" with discussClosed 1 in the response also hides
                        // them.
                        if(!StringUtils.isBlank(auditType)){
                            if(auditType.equals("2")){
                                imgBtnCommontViewer.setVisibility(View.INVISIBLE);
                                commontBtn.setVisibility(View.INVISIBLE);
                            }else {
                                if (discussOpen) {
                                    imgBtnCommontViewer.setVisibility(View.VISIBLE);
                                    commontBtn.setVisibility(View.VISIBLE);
                                } else {
                                    imgBtnCommontViewer.setVisibility(View.INVISIBLE);
                                    commontBtn.setVisibility(View.INVISIBLE);
                                }
                            }
                        }else {
                            if (discussOpen) {
                                imgBtnCommontViewer.setVisibility(View.VISIBLE);
                                commontBtn.setVisibility(View.VISIBLE);
                            } else {
                                imgBtnCommontViewer.setVisibility(View.INVISIBLE);
                                commontBtn.setVisibility(View.INVISIBLE);
                            }
                        }


                        Log.i(TAG, TAG + "-onProgressChanged-");
                        // Font size and praised state are pushed only after full progress, because
                        // the page functions they call come from the loaded template.
                        loadFontSize();
                        resetPraiseView(isPraised);
                        pageLoaded = true;
                    }
                }
            });
            //拦截页面内的链接及自定义协议
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    Log.i(TAG, TAG + "-onReceivedError-");
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Each finished load reveals the bottom bar, hides the progress bar, shows the
                    // content frame and passes the night flag to the page.
                    layoutBottom.setVisibility(View.VISIBLE);
                    setRefreshing(false);
                    setLoadingMore(true);
                    Log.i(TAG, TAG + "-onPageFinished-");
                    if (nightMode == false) {
                        view.loadUrl("javascript:isNight(false)");
                    } else if (nightMode == true) {
                        view.loadUrl("javascript:isNight(true)");
                    }

                }



                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if(StringUtils.isBlank(url)){
                        return true;
                    }
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(NewsDetailActivity.this,LinkWebViewActivity.class);
                        bundle.putString("URL",url);
                        bundle.putString("shareUrl",url);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        return true;
                    }
                    // Related-article links are handled before the other custom schemes.
                    // handleRelatedUrl returns true for any URL containing "relatedarticle".
                    if (handleRelatedUrl(url))
                        return true;


                    if (url.contains("vote:///login")) {
                        // ClickGuard.isFastClick drops a repeated tap, and the URL is still
                        // consumed.
                        if(ClickGuard.isFastClick()){
                            return true;
                        }
                        // A logged-in member votes with identity; otherwise the login screen opens
                        // and no vote is cast.
                        if (ReaderApplication.isLoggedIn) {
                            voteLogin(true);
                        } else {
                            Intent intent = new Intent(NewsDetailActivity.this.context, NewLoginActivity.class);
                            startActivity(intent);
                        }
                        return true;
                    } else if (url.contains("vote:///")) {
                        if(ClickGuard.isFastClick()){
                            return true;
                        }
                        voteAnonymous(true);
                        return true;
                    } else if (url.contains("praiseclick://")) {
                        if(ClickGuard.isFastClick()){
                            return true;
                        }
                        praise(true);
                        return true;
                    } else if (url.contains("audio://")) {
                        if(!isSpeaking) {
                            if (speechSynthesizer != null) {
                                isSpeaking = true;
                                audioContentTitle.setText(newsDetail.title);
                                audioLayout.setVisibility(View.VISIBLE);
                                audioPause.setVisibility(View.VISIBLE);
                                audioResume.setVisibility(View.GONE);
                                FlowerCollector.onEvent(context, "tts_play");
                                //移除html标签
                                String article = (newsDetail.title+ "," + newsDetail.content)
                                        .replaceAll("</?[^<]+>", "")
                                        .replaceAll(System.getProperty("line.separator"), "")
                                        .replaceAll(" ","")
                                        .replaceAll("&nbsp;","") ;
                                String str;
                                segmentIndex = 0;
                                setSpeechParams();
                                speechSegments.clear();
                                // Chunks are at most 2000 characters long. For example, 4500
                                // characters give the chunks [0,2000), [2000,4000) and
                                // [4000,4500).
                                for (int i = 0; i < article.length(); i += 2000) {
                                    if (i + 2000 < article.length()) {
                                        str = article.substring(i, i + 2000);
                                    } else {
                                        str = article.substring(i, article.length());
                                    }

                                    speechSegments.add(str);
                                }
                                // Any non-zero return from startSpeaking is treated as a failure
                                // and shown as a toast.
                                if (speechSynthesizer.startSpeaking(speechSegments.get(segmentIndex), synthesizerListener) != 0) {
                                    ToastUtil.show(context, "语音合成失败");
                                }

                            } else {
                                isSpeaking = false;
                                ToastUtil.show(context, "创建播报失败");
                            }
                        }else {
                            audioLayout.setVisibility(View.GONE);
                            isSpeaking = false;
                            speechSynthesizer.stopSpeaking();
                        }

                        return true;
                    } else if(url.contains("showauthorlist")){
                        showAuthorList();
                        return  true;
                    } else if (url.contains("relatedauthor")) {
                        // isRequestingAuthor blocks a second follow toggle until the previous
                        // request's result arrives.
                        if(isRequestingAuthor){
                            ToastUtil.show(context,"正在操作，请稍后");
                        } else {
                            toggleAuthorFollow(isSubAuthor);
                        }

                        return true;
                    } else if (url.contains("image")) {
                        if(newsDetail.images==null||newsDetail.images.size()==0){
                            return true;
                        }
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        String httpURL = null;
                        String[] urls = url.split("http:");
                        if(urls.length>0) {
                            httpURL = "http:" + urls[urls.length - 1];
                        }
                        Log.i(TAG, TAG + "image--httpURL:" + httpURL);
                        // Columns with style 5001 or 5002 open the image viewer with hiddenButton
                        // set.
                        if (NewsDetailActivity.this.column!=null&&(NewsDetailActivity.this.column.getColumnStyleIndex() == 5001
                                || NewsDetailActivity.this.column.getColumnStyleIndex() == 5002)) {
                            bundle.putBoolean("hiddenButton",true);
                        }
                        // The event is posted sticky before the viewer starts, so the viewer can
                        // still receive it when it registers. For an http address,
                        // indexOf("https:") is -1, and Math.max turns that into 0, so the whole
                        // address is matched. getImagePosition then gives the tapped image's index
                        // in the first image group.
                        EventBus.getDefault().postSticky(
                                new ImageViewEvent(newsId, true,
                                        newsDetail.title,
                                        getImagePosition(httpURL.substring(Math.max(0, httpURL.indexOf("https:")), httpURL.length())),
                                        newsDetail.images.get(0).imagearray,
                                        source, newsDetail, sourceType));
                        intent.putExtras(bundle);
                        intent.setClass(NewsDetailActivity.this.context, ImageViewActivity.class);
                        NewsDetailActivity.this.context.startActivity(intent);


                    } else if (url.contains("video")) {
                        // Only one player at a time: a visible video or audio view blocks a new
                        // one with a toast.
                        if (vVideoView.isShown() || vAudioView.isShown()) {
                            ToastUtil.show(NewsDetailActivity.this.context, "正在播放");
                        } else {
                            String httpURL;
                            // Everything from the first "http" is taken as the media address; a
                            // link without it is rejected.
                            if (url.indexOf("http") < 0) {
                                ToastUtil.show(NewsDetailActivity.this.context, "音视频加载有误");
                                return true;
                            } else {
                                httpURL = url.substring(url.indexOf("http"));

                            }

                            // VideoViewActivity is started with the media address, and the in-page
                            // player is also prepared but kept GONE. Addresses ending in .mp3 go
                            // to the audio player instead of the video view.
                            Intent intent = new Intent();
                            intent.setClass(NewsDetailActivity.this, VideoViewActivity.class);
                            intent.putExtra("url", url.substring(url.indexOf("http")));
                            startActivity(intent);
                            vVideoView.setPlayerState(1);
                            vVideoView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {

                                    // Stops the parent from intercepting the player's touches, so
                                    // drags reach the player instead of scrolling the container.
                                    // Returning false leaves the event for the player to handle.
                                    view.getParent().requestDisallowInterceptTouchEvent(true);
                                    return false;
                                }
                            });
                            if (url.endsWith(".mp3")) {
                                playAudio(httpURL);
                            } else {
                                vVideoView.setMode(10);
                                vVideoView.resetPlayer();
                                vVideoView.setVideoURI(httpURL);
                                vVideoView.setVisibility(View.GONE);
                                // The lock exists here because onResume creates it before any tap
                                // can arrive. With reference counting off, this extra acquire is
                                // undone by the single release in onPause.
                                wakeLock.acquire();
                            }

                        }

                    } else {
                        // 分享
                        if (url.contains("share://")) {
                            // Platforms are matched by substring, so "wechatmoments" must be
                            // tested before "wechat", which it contains. An unknown platform name
                            // shares nothing, and the link is still consumed.
                            String platform = null;
                            if (url.contains("wechatmoments")) {
                                platform = WechatMoments.NAME;
                                shareArticle(platform);
                            } else if (url.contains("wechat")) {
                                platform = Wechat.NAME;
                                shareArticle(platform);
                            } else if (url.contains("qzone")) {
                                platform = QZone.NAME;
                                shareArticle(platform);
                            } else if (url.contains("sinaweibo")) {
                                platform = SinaWeibo.NAME;
                                shareArticle(platform);
                            }

                            return true;
                        } else if (url.contains("articletag:///")){
                            String tagArry[] = url.split("\\/\\/\\/");
                            String keyWords = tagArry[1];
                            try {
                                keyWords = URLDecoder.decode(keyWords,"UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            Intent intent = new Intent();
                            intent.setClass(context, SearchNewsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("keyWordsStr", keyWords);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if(url.contains("adv:///")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("URL", url.substring(7));
                            bundle.putBoolean("isHasShare", true);
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            intent.setClass(NewsDetailActivity.this.context, LinkWebViewActivity.class);
                            NewsDetailActivity.this.startActivity(intent);
                        } else if (url.contains("subscribe///")){
                            // The action is the text after the last "///": "list" opens the
                            // subscribe detail page, "add" subscribes and any other value
                            // unsubscribes. All three use the account id from the detail response.
                            String type = url.substring(url.lastIndexOf("///")+3);
                            if("list".equals(type)){
                                XYSelfMediaBean.XYEntity xyEntity = new XYSelfMediaBean.XYEntity();
                                xyEntity.setXyID(newsDetail.xyAccountID+"");
                                xyEntity.setIcon(newsDetail.xyAccountIcon);
                                xyEntity.setTopic(newsDetail.xyAccount);
                                Intent intent = new Intent(NewsDetailActivity.this.context, SelfMediaSubscribeDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("xyID", xyEntity.getXyID());
                                bundle.putSerializable("entity", xyEntity);
                                intent.putExtras(bundle);
                                NewsDetailActivity.this.startActivity(intent);
                            }else if("add".equals(type)){
                                XYSelfMediaBean.XYEntity xyEntity = new XYSelfMediaBean.XYEntity();
                                xyEntity.setXyID(newsDetail.xyAccountID+"");
                                subscribePresenter.subscribe(xyEntity,userId,nickname,deviceId);
                            }else{
                                XYSelfMediaBean.XYEntity xyEntity = new XYSelfMediaBean.XYEntity();
                                xyEntity.setXyID(newsDetail.xyAccountID+"");
                                subscribePresenter.unsubscribe(xyEntity, userId,deviceId);
                            }
                        }
                    }
                    // Links that reach this point are consumed as well, including image, tag, adv
                    // and subscribe links.
                    return true;

                }


            });
            vVideoView.setActivity(this);
            // BaseActivity.SwipeListener watches touches on the page, and this class overrides the
            // onSwipeRight hook to open comments.
            webView.setOnTouchListener(new BaseActivity.SwipeListener());

            if (webView != null) {
                webView.loadUrl("javascript:funFromjs()");
            }

            mLayoutNewDetal.addView(webView);

        }

        @Override
    protected void loadData() {
        // The progress bar is shown and the content frame hidden until onPageFinished reverses
        // both.
        setRefreshing(true);
        setLoadingMore(false);
        // The praised state comes from the local PraiseCache, not from the server. The label adds
        // one when praised, so a praiseCount of 7 shows "8".
        isPraised = PraiseCache.getInstance().isPraised(newsId + "");
        praiseNumTV.setText(isPraised ? (praiseCount + 1) + "" : praiseCount + "");
        saveReadRecord();
        if (askGovBean != null) {
            // AskGovBean status "1", "0" or "6" turns the button into an edit entry that reopens
            // the submit form with the column and the bean. Status "5" with evaluation 0 turns it
            // into a satisfaction prompt. Any other status leaves the button as the layout defines
            // it.
            if ("1".equals(askGovBean.getCurrentStatus()) || "0".equals(askGovBean.getCurrentStatus()) || "6".equals(askGovBean.getCurrentStatus())) {
                qaBtn.setText("修改");
                qaBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, AskGovSubmitActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", column);
                        bundle.putSerializable("bean", askGovBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            } else if ("5".equals(askGovBean.getCurrentStatus()) && askGovBean.getEvaluation() == 0) {
                qaBtn.setText("评价");
                qaBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final ConfirmDialogBuilder dlgBuilder = new ConfirmDialogBuilder(context);
                        dlgBuilder.setMessage("您对本次的回复满意么？")
                                .setNegativeButton("不满意", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The negative answer posts score 2 and the positive
                                        // answer posts score 1. submitQaEvaluation then hides the
                                        // button.
                                        submitQaEvaluation(askGovBean.fileId, 2);
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("满意", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        submitQaEvaluation(askGovBean.fileId, 1);
                                        dialog.dismiss();
                                    }
                                }).create()
                                .show();
                    }
                });
            }
        }

        loadArticle();

    }

        public void onItemClick(View view){

        }

        @OnClick({R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer,
                 R.id.img_btn_detail_share, R.id.lldetail_more,
                R.id.img_detail_praise, R.id.img_detail_praise_cancle,
                R.id.layout_error, R.id.lldetail_back,
                R.id.view_btn_audio, R.id.view_btn_audio_cancle, R.id.img_btn_detail_speak,
                R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle,
                R.id.news_detail_audio_cancel, R.id.news_detail_audio_pause,
                R.id.news_detail_audio_resume
        })
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.lldetail_back:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    finish();
                    break;
                case R.id.lldetail_more:
                    showSharePopup(webView);
                    break;
                case R.id.img_btn_detail_collect:
                case R.id.img_btn_detail_collect_cancle:
                    // Collecting needs a login. collectBusy blocks a second request until
                    // onCollectResult clears it, and collectState tells the presenter which way to
                    // toggle.
                    if (ReaderApplication.isLoggedIn) {
                        if (collectBusy) {
                            ToastUtil.show(context, "正在处理请稍后");
                            return;
                        }
                        // The account is read here only if readAccount found none earlier, and
                        // userId is then taken from that account's member.
                        if (account == null) {
                            account = getAccountInfo();
                            userId = account.getMember().getUid();
                        }
                        collectBusy = true;
                        newsDetailPresenter.toggleCollect(application.appKey, leftImageUrl, userId, ReaderApplication.siteId, sourceType, newsId, collectState);
                    } else {
                        Intent intent = new Intent(context, NewLoginActivity.class);
                        startActivity(intent);
                    }
                 break;
                case R.id.img_btn_detail_share:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    // shareDefault passes no platform to shareArticle.
                    shareDefault();
                    break;
                case R.id.img_btn_commont_viewer:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    if (ReaderApplication.isLoggedIn) {
                        openCommentActivity(false);
                    } else {
                        ToastUtil.show(context, "请先登录");
                        Intent intent = new Intent(context, NewLoginActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.img_detail_praise:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    // While already praised, this button does nothing; the cancel button only
                    // shows the already-praised toast through praise(false).
                    if (!isPraised) {
                        praise(true);
                    }
                    break;
                case R.id.img_detail_praise_cancle:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    praise(false);
                    break;
                case R.id.layout_error:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    // Tapping the error view retries the detail load, reusing the existing
                    // presenter.
                    loadArticle();
                    break;
                case R.id.img_btn_comment_publish:
                case R.id.img_btn_detail_speak:
                    if (ClickGuard.isFastClick()){
                        return;
                    }
                    //如果后台配置可以匿名评论，则直接弹出评论对话框
                    account = getAccountInfo();
                    // When the site allows anonymous comments, the editor opens regardless of
                    // login. Otherwise a non-null account is required, and without one the login
                    // screen opens.
                    if(showAnonymous){
                        openCommentEditor();
                        setCommentBarVisible(false);
                        commentInput.show();
                    }else {
                        //如果不能匿名,先判断是否登陆，未登录则先跳至登陆界面；已登陆则弹出评论对话框
                        if(account!=null) {
                            openCommentEditor();
                            setCommentBarVisible(false);
                            commentInput.show();
                        }else {
                            ToastUtil.show(context, "请先登录");
                            Intent intent = new Intent(context, NewLoginActivity.class);
                            startActivity(intent);
                        }
                    }
                    break;

                case R.id.view_btn_audio:
                    setAudioButtonVisible(true);
                    break;

                case R.id.view_btn_audio_cancle:
                    setAudioButtonVisible(false);
                    break;

                case R.id.news_detail_audio_cancel:
                    audioLayout.setVisibility(View.GONE);
                    isSpeaking = false;
                    speechSynthesizer.stopSpeaking();
                    break;

                case R.id.news_detail_audio_pause:
                    isSpeaking =true;
                    audioPause.setVisibility(View.GONE);
                    audioResume.setVisibility(View.VISIBLE);
                    speechSynthesizer.pauseSpeaking();
                    break;

                case R.id.news_detail_audio_resume:
                    isSpeaking = true;
                    audioPause.setVisibility(View.VISIBLE);
                    audioResume.setVisibility(View.GONE);
                    speechSynthesizer.resumeSpeaking();
                    break;
                default:
                    break;
            }
        }

        /**
         * Builds the editor bundle with source 0, overridden by column style: 5001 gives 8, 5002
         * gives 9, and 222 or 311 give SOURCE_QA with sourceType "5". It reads newsDetail.title,
         * so it needs a loaded detail.
         */
        private void openCommentEditor() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isInput", true);
            bundle.putInt("newsid", newsId);
            bundle.putInt("source", 0);
            bundle.putString("imageUrl", leftImageUrl);
            bundle.putString("title", newsDetail.title);
            if(column!=null){
                if(column.getColumnStyleIndex()==5001){
                    bundle.putInt("source",8);
                    bundle.putString("sourceType","8");
                }else if(column.getColumnStyleIndex() == 5002){
                    bundle.putInt("source", 9);
                    bundle.putString("sourceType","9");
                }else if(column.getColumnStyleIndex()==222 ||column.getColumnStyleIndex() == 311){
                    bundle.putInt("source", SOURCE_QA);
                    bundle.putString("sourceType","5");
                }
            }
            bundle.putInt("type", 0);
            bundle.putBoolean("isPdf", isPdf);
            bundle.putString("fullNodeName",fullNodeName);
            startCommentEditor(bundle);
        }

        /**
         * Shows exactly one of the two audio buttons: true hides the audio button and shows the
         * cancel button.
         */
        private void setAudioButtonVisible(boolean visible){
            if(visible){
                audioBtn. setVisibility(View.GONE);
                cancleAudioBtn. setVisibility(View.VISIBLE);
            }else {
                audioBtn. setVisibility(View.VISIBLE);
                cancleAudioBtn. setVisibility(View.GONE);
            }
        }


    /**
     * Creates the presenter only on the first call, then starts the detail load. Column styles
     * 5001, 5002, 222 and 311 get ColumnArticlePresenter, and everything else gets
     * ArticlePresenter. Each call replaces commentLoader and followPresenter, and followPresenter
     * must exist before the page's post-load setup queries the follow state.
     */
    public void loadArticle() {
            if (newsDetailPresenter == null) {
                if (column != null
                        && (column.getColumnStyleIndex() == 5001
                        || column.getColumnStyleIndex() == 5002
                        || column.getColumnStyleIndex() == 222 || column.getColumnStyleIndex() == 311)) {
                    newsDetailPresenter = new ColumnArticlePresenter(column,newsId);
                } else {
                    newsDetailPresenter = new ArticlePresenter(columnId, newsId, isPdf, isOffline);
                }
                newsDetailPresenter.setCallback(this);
                newsDetailPresenter.attachView(this);
            }
            newsDetailPresenter.loadDetail();
            //评论相关加载
            commentLoader = new CommentLoader(this,application);
            followPresenter = new FollowPresenter();
            followPresenter.attachView(this);

            //刷新评论数与文章状态
            loadCommentCount();
            // loadArticleStats uses newsDetailPresenter, so it must run after the presenter is
            // created above; onResume calls it again on every resume.
            loadArticleStats();


    }

        @Override
        protected void onResume() {
            super.onResume();
            ProcessUtil.logDebug(TAG, "onResume");
            // A member who logged in from this screen's prompts acts as that member from now on.
            readAccount();
            loadCommentCount();
            loadArticleStats();
            // 开放统计 移动版统计分析
            FlowerCollector.onResume(this);
            FlowerCollector.onPageStart(logTag);

            // Reference counting is off, so acquires from each resume and from video playback
            // never stack, and a single release in onPause or onDestroy frees the lock. The
            // acquire has no timeout and lasts until that release.
            if (wakeLock == null) {
                PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, logTag);
                wakeLock.setReferenceCounted(false);
            }
            wakeLock.acquire();
        }

        /**
         * Fields are overwritten only when a member is present. With no account, the previous
         * userId, which starts as "0", is kept.
         */
        private void readAccount() {
            account = getAccountInfo();
            if (account != null && account.getMember() != null) {
                userId = account.getMember().getUid();
                userAccount = account.getMember().getUserid();
                username = account.getMember().getUsername();
                nickname = account.getMember().getNickname();
            }
        }

        @Override
        public void setRefreshing(boolean visible) {
            nfProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onFailure(boolean isRefresh, Throwable e, String message) {
            // The error layout is shown only for a failed refresh. A blank message keeps the text
            // the error view already had.
            layoutError.setVisibility(isRefresh?View.VISIBLE:View.GONE);
            if(!StringUtils.isBlank(message)){
                errorText.setText(message);
            }
        }

        @Override
        public void setLoadingMore(boolean visible) {
            mLayoutNewDetal.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        // 根据栏目和稿件类型选择本地模板
        @Override
        public void onSuccess(Object data) {
            newsDetail = (NewsDetailResponse) data;
            String templateDir = "file://" + getApplicationContext().getFilesDir() + "/FounderReader/localClientTemplate/";
            // rssType 1 sets isScribeArticle and forces articleType "102", which selects wx.html
            // unless column style 5001 or 5002 comes first. Column style is checked before
            // articleType, and isDynamicArticle is checked last. So a 5001 column with articleType
            // "65" still gets blog.html, and the collect layout and comment list are hidden.
            if (newsDetail != null && newsDetail.rssType == 1) {
                isScribeArticle = true;
                articleType = "102";
            }
            if (column != null && column.getColumnStyleIndex() == 5001) {
                templateUrl = templateDir + "blog.html";
                hideCollectLayout();
                hideCommentList();
            } else if (column != null && column.getColumnStyleIndex() == 5002) {
                templateUrl = templateDir + "bloke.html";
                hideCollectLayout();
                hideCommentList();
            } else if (articleType != null && articleType.equals("65")) {
                templateUrl = templateDir + "food_template.html";
            } else if (articleType != null && articleType.equals("70")) {
                templateUrl = templateDir + "content_template_gift.html";
            } else if (articleType != null && articleType.equals("100")) {
                templateUrl = templateDir + "charityPage.html";
            } else if (articleType != null && articleType.equals("101")) {
                templateUrl = templateDir + "qaPage.html";
            } else if (articleType != null && articleType.equals("102")) {
                templateUrl = templateDir + "wx.html";
            } else if (isDynamicArticle) {
                rightMore.setVisibility(View.GONE);
                templateUrl = templateDir + "detailDisclose.html";
            } else {
                templateUrl = templateDir + "content_template.html";
            }
            if (webView != null && templateUrl != null && !templateUrl.trim().equals("")) {
                webView.loadUrl(templateUrl);
            }
        }

        private void hideCommentList() {
            commentListLayout.setVisibility(View.GONE);
        }

        private void hideCollectLayout() {
            collectLayout.setVisibility(View.GONE);
        }

        /**
         * Opens the comment list with the current source. Column styles 5001, 5002 and 222
         * override it with 8, 9 or SOURCE_QA. Unlike openCommentEditor, it accepts a null detail
         * by passing a null title, and it also sends contentUrl.
         */
        public void openCommentActivity(boolean isInput) {
            Intent intent = new Intent(context, CommentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isInput", isInput);
            bundle.putInt("newsid", newsId);
            bundle.putInt("source", source);
            bundle.putString("imageUrl", leftImageUrl);
            bundle.putString("title", newsDetail == null ? null : newsDetail.title);
            if (column != null) {
                if (column.getColumnStyleIndex() == 5001) {
                    bundle.putInt("source", 8);
                    bundle.putString("sourceType", "8");
                } else if (column.getColumnStyleIndex() == 5002) {
                    bundle.putInt("source", 9);
                    bundle.putString("sourceType", "9");
                } else if (column.getColumnStyleIndex() == 222) {
                    bundle.putInt("source", SOURCE_QA);
                    bundle.putString("sourceType", "5");
                }
            }
            bundle.putInt("type", 0);
            bundle.putBoolean("isPdf", isPdf);
            bundle.putString("fullNodeName", fullNodeName);
            bundle.putString("contentUrl", contentUrl);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        private void saveReadRecord() {
            // Marks the article as read only when ReadRecordUtil reports that recording is on.
            if (ReadRecordUtil.shouldRecord(context)) {
                ReadRecordUtil.markRead(this, context, newsId);
            }
        }

        /**
         * Linear search by exact URL in the first image group. A miss returns 0, the same as a hit
         * on the first image, so the viewer then opens at the start.
         */
        private int getImagePosition(String imagrUrl) {
            ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imagearrayBeans = newsDetail.images.get(0).imagearray;
            for (int i = 0; i < imagearrayBeans.size(); i++) {
                String imageUrl = imagearrayBeans.get(i).imageUrl;
                if (imageUrl != null && imageUrl.equals(imagrUrl)) { // 当前点击的图片url
                    Log.i(TAG, TAG + "-getDetailImagesPosition-current_position:" + i);
                    return i;
                }
            }
            return 0;
        }

        /**
         * 支持相关文章跳转
         * 相关文章创建Bundle
         */
        public boolean handleRelatedUrl(String url) {
            if (url.contains("relatedarticle")) {
                String relatedarticleID = url.substring("relatedarticle:///".length(), url.length() - 3);
                Log.i(TAG, TAG + "-relatedarticleID:" + relatedarticleID);
                if (relatedarticleID == null || relatedarticleID.equals("")) {
                    return true;
                }
                int cur_relID = Integer.valueOf(relatedarticleID);
                if (cur_relID < -1)
                    return true;

                NewsDetailResponse.RelatedEntity relatedEntity = null;
                // The id is looked up among the response's related entries. If none matches,
                // nothing opens, but the link still counts as handled.
                for (int i = 0; i < newsDetail.getRelated().size(); i++) {
                    if (newsDetail.getRelated().get(i).getRelId() == cur_relID) {
                        relatedEntity = newsDetail.getRelated().get(i);
                        break;
                    }
                }
                Log.i(TAG, TAG + "-getArticleType:" + String.valueOf(relatedEntity));
                if (relatedEntity != null) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();

                    // Type 8 or 4 opens a web page, 1 the image viewer, 3 a special page that also
                    // parses relUrl as its id, 2 the video detail flagged isPdf, and 6 a live
                    // item. Any other type opens another NewsDetailActivity with column 0 and no
                    // praise count.
                    if (relatedEntity.getArticleType() == 8 || relatedEntity.getArticleType() == 4) {
                        bundle.putString("URL", relatedEntity.getRelUrl());
                        bundle.putString("title", relatedEntity.getTitle());
                        bundle.putInt("theNewsID", relatedEntity.getRelId());
                        bundle.putBoolean("isHasShare", true);
                        intent.setClass(context, LinkWebViewActivity.class);
                    } else if (relatedEntity.getArticleType() == 1) {// 图集
                        bundle.putInt("column_id", 0);
                        bundle.putInt("news_id", relatedEntity.getRelId());
                        bundle.putInt("countPraise", 0);//点赞数量没有
                        intent.setClass(context, ImageViewActivity.class);
                    } else if (relatedEntity.getArticleType() == 3) { // 专题
                        bundle.putString("specialnodeid", relatedEntity.getRelUrl());
                        bundle.putString("title", relatedEntity.getTitle());
                        bundle.putString("fullNodeName", fullNodeName);
                        bundle.putInt("newsid", Integer.parseInt(relatedEntity.getRelUrl()));
                        intent.putExtras(bundle);
                        intent.setClass(context, XHSpecialActivity.class);
                    } else if (relatedEntity.getArticleType() == 2) {
                        bundle.putInt("column_id", -1);
                        bundle.putInt("news_id", relatedEntity.getRelId());
                        bundle.putString("theTitle", relatedEntity.getTitle());
                        bundle.putBoolean("isPdf", true);
                        bundle.putSerializable("column",column);
                        intent.putExtras(bundle);
                        intent.setClass(context, DetailVideoActivity.class);
                    } else if (relatedEntity.getArticleType() == 6) {
                        SeeLiving seeLiving = new SeeLiving();
                        seeLiving.fileId =  relatedEntity.getRelUrl()+"";
                        seeLiving.title = relatedEntity.getTitle();
                        bundle.putSerializable("seeLiving",seeLiving);
                        bundle.putString("sourceType","1");
                        bundle.putInt("newsid",Integer.parseInt(relatedEntity.getRelUrl()));
                        bundle.putString("fullNodeName",fullNodeName);
                        bundle.putInt("liveType", relatedEntity.getSourceID());
                        bundle.putString("titleImageUrl", relatedEntity.getRelUrl());
                        intent.setClass(context, LivingListItemDetailActivity.class);
                    }else {
                        bundle.putInt("column_id", 0);
                        bundle.putInt("news_id", relatedEntity.getRelId());
                        bundle.putInt("countPraise", 0);//点赞数量没有
                        intent.setClass(context, NewsDetailActivity.class);
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                return true;
            }
            // false lets shouldOverrideUrlLoading go on to its other schemes.
            return false;
        }

        public void loadCommentCount(){
            // A reply of "0" hides the count label, and any other non-empty text is shown. Nothing
            // here shows the label again once it is hidden, and failures are ignored.
            NewsDetailApi.getInstance().getCommentCount(application.serverUrl, newsId, source, new com.galvovex.liangshanfabu.digital.callback.RequestCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String data) {
                    if(data != null && data.length()>0){
                        if(data.equals("0")){
                            commentNumText.setVisibility(View.GONE);
                        }else{
                            commentNumText.setText(data + "");
                        }
                    }
                }

                @Override
                public void onFail(String e) {

                }
            });
        }

        private void loadArticleStats() {
            // Asks the presenter for this article's collect state for the current userId. It
            // dereferences newsDetailPresenter, which loadArticle creates.
            newsDetailPresenter.checkCollectState(application.appKey, userId, newsId,
                    ReaderApplication.siteId, sourceType);
        }

        private void parseNewsAttributes() {
            if (newsDetail != null) {
                if (newsDetail.audios != null && newsDetail.audios.size() > 0) {
                    hasAudio = true;
                } else {
                    hasAudio = false;
                }
                // discussClosed 1 closes comments, and any other value opens them. With no detail
                // yet, both audio and comments count as off.
                if (newsDetail.discussClosed == 0) { // 打开评论窗口
                    discussOpen = true;
                } else if(newsDetail.discussClosed == 1){ // 关闭评论
                    discussOpen = false;
                } else {
                    discussOpen = true;
                }

                // Gson turns an untyped JSON object into a LinkedTreeMap and JSON numbers into
                // Double, hence the cast through double: an id of 42 arrives as 42.0 and becomes
                // authorId "42". When author is not such a map, authorId stays null, so the follow
                // check and the author list are skipped.
                if(newsDetail.author instanceof  LinkedTreeMap){
                    focusData = new FocusData();
                    double id = (Double) ((LinkedTreeMap) newsDetail.author).get("id");
                    focusData.setId((int)id);
                    focusData.setDuty((String) ((LinkedTreeMap) newsDetail.author).get("duty"));
                    focusData.setDescription((String)((LinkedTreeMap) newsDetail.author).get("description"));
                    focusData.setName((String) ((LinkedTreeMap) newsDetail.author).get("name"));
                    focusData.setUrl((String) ((LinkedTreeMap)newsDetail.author).get("url"));

                    authorId = focusData.getId()+"";
                    authorName = focusData.getName();
                }
            } else {
                hasAudio = false;
                discussOpen = false;

            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
        public void getData(ImageViewEvent e) {
        }

        @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
        public void getShareSuccess(EventMessage.ShareSuccess e) {
            if (askGovBean != null) {
                ColumnCache.getInstance(ReaderApplication.getInstance()).submitCount(
                        askGovBean.fileId + "", 9, 2, null);
            } else if(isDynamicArticle){
                ColumnCache.getInstance(ReaderApplication.getInstance()).submitCount(
                        newsDetail.fileId, 10, 2, null);
            } else  if (isPdf){
                ColumnCache.getInstance(ReaderApplication.getInstance()).submitCount(
                        newsDetail.fileId, 7, 2, null);
            } else if(isScribeArticle){
                ColumnCache.getInstance(ReaderApplication.getInstance()).submitCount(newsDetail.fileId, 10, 2, null);
            } else{
                ColumnCache.getInstance(ReaderApplication.getInstance()).submitCount(
                        newsDetail.fileId, 0, 2, null);
            }
        }

        /**
         * 释放资源并解绑EventBus
         */
        @Override
        protected void onDestroy() {
            // Teardown order: report the page close and the leave event, then detach the
            // presenter. Next, destroy the WebView and null it so later JavaScript helpers skip,
            // and release the players and the wake lock. Finally, stop and destroy the
            // synthesizer, unregister from EventBus, release ShareHelper and stop the companion
            // service.
            super.onDestroy();
            onPageClosed(newsId, fullNodeName);
            EventSubmitUtil.getInstance(application).submitLeaveEvent(""+newsId,fullNodeName);
            if (newsDetailPresenter != null) {
                newsDetailPresenter.detachView();
            }
            if(webView!=null){
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }

            if (vVideoView != null) {
                vVideoView.release();
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
            if (vAudioView != null) {
                vAudioView.release();
            }
            if(speechSynthesizer!=null){
                speechSynthesizer.stopSpeaking();
                speechSynthesizer.destroy();
            }

            EventBus.getDefault().unregister(this);
            ShareHelper.getInstance(this).release();
            Intent intent = new Intent(this, NewsDetailService.class);
            stopService(intent);
        }

        @Override
        protected void onPause() {
            // Playing media is paused and the lock released before the base onPause runs. The
            // second release check covers the case where no video was playing.
            if (vVideoView != null && vVideoView.getVideoPlayer().isPlaying()) {
                vVideoView.pause();
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
            if (vAudioView != null && vAudioView.isShown() && vAudioView.audioPlayer.mediaPlayer.isPlaying()) {
                vAudioView.pause();
            }
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }

            // 开放统计 移动版统计分析
            FlowerCollector.onPageEnd(logTag);
            FlowerCollector.onPause(this);
            super.onPause();
        }

        @Override
        protected boolean isEmptyViewShown() {
            return false;
        }

        @Override
        public void showEmpty() {

        }

        @Override
        protected void onRestoreState(Bundle savedInstanceState) {

        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void showError(String errorMsg) {

        }

        @Override
        public void showNetError(String errorMsg) {

        }

        @Override
        public void onCollectCheckStart() {
            // Both collect buttons are disabled while the collect state is checked, and
            // setCollected re-enables them.
            collectBtn.setClickable(false);
            collectCancleBtn.setClickable(false);
        }

        @Override
        public void setCollected(boolean collected) {
            collectBtn.setClickable(true);
            collectCancleBtn.setClickable(true);
            if (collected) {
                isCollect = true;
                collectState = 1;
                collectBtn.setVisibility(View.GONE);
                collectCancleBtn.setVisibility(View.VISIBLE);
            } else {
                isCollect = false;
                collectState = 0;
                collectBtn.setVisibility(View.VISIBLE);
                collectCancleBtn.setVisibility(View.GONE);
            }

        }

        private void setPraisedJs(boolean praised) {
            // These helpers call page functions through javascript: URLs. Each one skips when
            // webView is null, which is the case after onDestroy.
            String javaScript = "javascript:isPraised("+String.valueOf(praised)+")";
            if(webView!=null){
                webView.loadUrl(javaScript);
            }
        }

        private void setShareStateJs(boolean isShare){
            if(webView!=null){
                String javaScript = "javascript:isShare("+isShare+")";
                webView.loadUrl(javaScript);
            }
        }

        private void changeSubscribeJs(boolean isSubscribe){
            if(webView!=null){
                String javaScript = "javascript:changeSub("+isSubscribe+")";
                webView.loadUrl(javaScript);
            }
        }

        private void refreshSubscribeJs(boolean isScribeArticle){
            if(webView != null){
                // The same flag is sent to two page functions, isSubscribeArticle and isWx.
                String javaScript = "javascript:isSubscribeArticle(" + isScribeArticle+")";
                webView.loadUrl(javaScript);
                String javaScript2 = "javascript:isWx(" + isScribeArticle+")";
                webView.loadUrl(javaScript2);
            }
        }

        @Override
        public void onCollectResult(String data) {
            // Only the exact text "true" counts as success, and the new state is the opposite of
            // isCollect before the call. A blank or different reply shows the too-frequent toast
            // and leaves the state unchanged. collectBusy is cleared in every case, so the buttons
            // work again.
            if (!StringUtils.isBlank(data)&&"true".equals(data)) {
                EventSubmitUtil.getInstance(application).submitFavoriteEvent(""+newsId,fullNodeName);
                MobclickAgent.onEvent(this.context, "android_collect_news", fullNodeName);
                if (isCollect) {
                    ToastUtil.show(this.context, "已从我的收藏中移除");
                    collectBtn.setVisibility(View.VISIBLE);
                    collectCancleBtn.setVisibility(View.GONE);
                    isCollect = false;
                    collectState = 0;
                } else {
                    ToastUtil.show(this.context, "收藏成功");
                    collectBtn.setVisibility(View.GONE);
                    collectCancleBtn.setVisibility(View.VISIBLE);
                    isCollect = true;
                    collectState = 1;
                    MobclickAgent.onEvent(this.context, "add2Fav");
                }
            } else {
                ToastUtil.show(this.context, "您的操作太过频繁，请稍后重试");
            }
            collectBusy = false;

        }

        @Override
        public void showToast(String msg) {
            ToastUtil.show(getApplicationContext(),msg);
        }

        // 点赞，isPlus为false时提示已点过赞
        public void praise(boolean isPlus) {
            // isPraising is set in the request's onStart and cleared in onSuccess and onFail, so a
            // tap while a request is in flight is ignored.
            if(isPraising) {
                return;
            }
            if (isPlus) {
                Account currentUser = getAccountInfo();
                Log.i(TAG,TAG+"-account-"+(currentUser != null));
                // The type is 0 by default and 10 for isDynamicArticle or isScribeArticle. isPdf
                // is checked last and wins with 7, so an isPdf dynamic article sends 7. Without an
                // account, the uid sent is "0".
                int type = 0;
                if(isDynamicArticle || isScribeArticle){
                    type = 10;
                }
                if(isPdf){
                    type = 7;
                }
                NewsDetailApi.getInstance().addPraise((currentUser!=null?currentUser.getMember().getUid():"0"),newsId+""
                        ,type,
                        new com.galvovex.liangshanfabu.digital.callback.RequestCallback<String>() {
                            @Override
                            public void onStart() {
                                isPraising = true;
                            }

                            @Override
                            public void onSuccess(String s) {
                                Log.i(TAG, TAG+ "-dealPrise-onSuccess:" + s);
                                if (s != null && s.equals("true")) {// 点赞成功
                                    // On "true", the cache records the praise, the page is told
                                    // isPraised(true) and the label shows praiseCount plus one.
                                    // Any other reply shows the failure toast.
                                    isPraised = PraiseCache.getInstance().markPraised(newsId + "");
                                    EventSubmitUtil.getInstance(application).submitPraiseEvent(newsId + "");
                                    setPraisedJs(true);
                                    ToastUtil.show(context,getResources().getString(R.string.prise_sucess));
                                    praiseNumTV.setText((praiseCount+1) + "");// 设置喜欢数量
                                } else {// 点赞失败
                                    ToastUtil.show(context,getResources().getString(R.string.prise_failed));
                                }
                                isPraising = false;
                            }

                            @Override
                            public void onFail(String e) {
                                Log.i(TAG, TAG+ "-dealPrise-onFail:" + e);
                                ToastUtil.show(context,getResources().getString(R.string.prise_failed));
                                isPraising = false;
                            }
                        });
            } else {
                ToastUtil.show(context,"您已经点过赞了");
            }
        }

        /**
         * Only a praised state is pushed; false sends nothing and leaves the page as the template
         * set it.
         */
        public void resetPraiseView(boolean praised) {
            if (praised) {
                setPraisedJs(true);
            }
        }

        public void shareDefault() {
            shareArticle(null);
        }

        public void shareArticle(String platform) {
            // The forward event is submitted on every call, even when no detail is loaded and
            // nothing is shared.
            EventSubmitUtil.getInstance(application).submitForwardEvent(newsId+"",fullNodeName);
            if (newsDetail != null) {
                String shareUrl = buildShareUrl();
                if (newsDetail.subtitle != null) {
                    try {
                        newsDetail.subtitle.toString();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }

                // ShareHelper receives the title, the raw content, an empty third argument, the
                // list image and the URL from buildShareUrl; platform may be null.
                ShareHelper.getInstance(this).share(newsDetail.title,
                        newsDetail.content, "", leftImageUrl,
                        shareUrl, platform);
            }

        }

        private String buildShareUrl() {
            String shareUrl;
            // Later assignments win. The order is: the default article URL, then the qaShare URL
            // for articleType "101", then qaShare with type=1 or type=2 for column styles 5001 and
            // 5002, and finally the detail's own shareUrl for isPdf. For example, site 3 and
            // article 88 in a 5002 column give qaShare + "?siteID=3&fileId=88&type=2".
            shareUrl = application.articleShare + "/" + newsId + "?site" + ReaderApplication.siteId;
            if ("101".equals(articleType)) {
                shareUrl = application.qaShare + "?siteID=" + ReaderApplication.siteId
                        + "&fileId=" + newsId;
            }
            if (column != null) {
                if (column.getColumnStyleIndex() == 5001) {
                    shareUrl = application.qaShare + "?siteID=" + ReaderApplication.siteId
                            + "&fileId=" + newsId + "&type=1";
                } else if (column.getColumnStyleIndex() == 5002) {
                    shareUrl = application.qaShare + "?siteID=" + ReaderApplication.siteId
                            + "&fileId=" + newsId + "&type=2";
                }
            }
            if (isPdf) {
                shareUrl = newsDetail.shareUrl;
            }
            return shareUrl;
        }

        public static String buildUserAgent(){
            // Uses the WebView default agent from API 17 on. It falls back to the http.agent
            // system property if that call throws, or on older versions.
            String ua = "";
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                    try {
                        Context con = ReaderApplication.getInstance().getApplicationContext();
                        ua = WebSettings.getDefaultUserAgent(con);

                    } catch (Exception e) {
                        ua = System.getProperty("http.agent");
                    }
                } else {
                    ua = System.getProperty("http.agent");
                }

                // 非可见ASCII字符转为\\u转义
                StringBuffer sb = new StringBuffer();
                for (int i=0, length=ua.length(); i<length; ++i) {
                    char c = ua.charAt(i);
                    if (c > 0x1f && c < 0x7f) {
                        sb.append(c);
                    } else {
                        sb.append(String.format("\\u%04x", (int) c));
                    }
                }
                ua = sb.toString();

                // The brand, the Version.getVersionName() value and the fixed tokens are appended
                // after escaping, so they are not escaped themselves.
                ua = ua + " DeviceBrand/"+ Build.BRAND +" VersionName/"+ Version.getVersionName() + " okhttp/3.8.1" +"xyapp";

                ProcessUtil.logDebug("ua:",ua);

            return ua;
        }

        @Override
        public void onSubscribeResult(String action, Column column, HashMap<String, String> result) {
            // A null or empty result shows the request-failed toast, and a result without a
            // "success" key does nothing. With "success" equal to "true", "Add" adds the column to
            // the application's subscribed list and "Cancle" removes it. The page is then told the
            // new state.
            if (result != null && result.size() > 0) {
                if (result.containsKey("success")) {

                    String msg = result.get("success");
                    if (!StringUtils.isBlank(msg) && "true".equals(msg)) {
                        if ("Add".equals(action)) {
                            ToastUtil.show(this.context, "订阅成功");
                            Log.i(logTag, "onPostExecute: tempColumn:" + column);
                            application.subscribedColumns.add(column);
                            isSubscribed = true;
                        } else if ("Cancle".equals(action)) {
                            ToastUtil.show(this.context, "取消订阅成功");
                            Log.i(logTag, "onPostExecute: tempColumn:" + column);
                            application.subscribedColumns.remove(column);
                            isSubscribed = false;
                        }
                        changeSubscribeJs(isSubscribed);
                    } else {
                        if ("Add".equals(action)) {
                            ToastUtil.show(this.context, "订阅失败，请重试");
                        } else if ("Cancle".equals(action)) {
                            ToastUtil.show(this.context, "取消订阅失败，请重试");
                        }
                    }
                }

            } else {
                ToastUtil.show(this.context, "请求失败");
            }
        }

        @Override
        public void onSubscribeResult(String action, XYSelfMediaBean.XYEntity entity, HashMap<String, String> result) {
            // The XY id is wrapped in a Column that holds only that id. parseInt throws on a
            // non-numeric id, and the remove below depends on how Column compares instances.
            Column column1 = new Column();
            column1.setColumnId(Integer.parseInt(entity.getXyID()));
            if (result != null && result.size() > 0) {
                if (result.containsKey("success")) {

                    String msg = result.get("success");
                    if (!StringUtils.isBlank(msg) && "true".equals(msg)) {
                        if ("Add".equals(action)) {
                            ToastUtil.show(this.context, "订阅成功");
                            Log.i(logTag, "onPostExecute: tempColumn:" + column1);
                            application.subscribedColumns.add(column1);
                            isSubscribed = true;
                        } else if ("Cancle".equals(action)) {
                            ToastUtil.show(this.context, "取消订阅成功");
                            Log.i(logTag, "onPostExecute: tempColumn:" + column1);
                            application.subscribedColumns.remove(column1);
                            isSubscribed = false;
                        }
                        changeSubscribeJs(isSubscribed);
                    } else {
                        if ("Add".equals(action)) {
                            ToastUtil.show(this.context, "订阅失败，请重试");
                        } else if ("Cancle".equals(action)) {
                            ToastUtil.show(this.context, "取消订阅失败，请重试");
                        }
                    }
                }

            } else {
                ToastUtil.show(this.context, "请求失败");
            }
        }


        //    显示分享弹窗
        private void showSharePopup(View parent) {
            View contentView = View.inflate(context,
                    R.layout.newsdetail_popwindow, null);

            // The popup is focusable and closes on an outside touch. While it is up, the window is
            // dimmed to alpha 0.7, and dismissing it restores 1.
            pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            pop.setOutsideTouchable(true);
            pop.setBackgroundDrawable(new ColorDrawable(0xffffffff));
            windowParams.alpha = 0.7f;
            window.setAttributes(windowParams);
            pop.setAnimationStyle(R.style.PopupAnimation);
            pop.showAtLocation(parent, Gravity.BOTTOM
                    | Gravity.CENTER_HORIZONTAL, 0, 0);
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    windowParams.alpha = 1f;
                    window.setAttributes(windowParams);
                }
            });
            LinearLayout wechatmoments = (LinearLayout) contentView
                    .findViewById(R.id.popwindow_wechatmoments);
            LinearLayout wechat = (LinearLayout) contentView
                    .findViewById(R.id.popwindow_wechat);
            LinearLayout qq = (LinearLayout) contentView
                    .findViewById(R.id.popwindow_qq);
            LinearLayout qzone = (LinearLayout) contentView
                    .findViewById(R.id.popwindow_qzone);
            LinearLayout sinaweibo = (LinearLayout) contentView
                    .findViewById(R.id.popwindow_sinaweibo);
            LinearLayout tvFontSize = (LinearLayout) contentView
                    .findViewById(R.id.popwindow_fontsize);
            LinearLayout copyUrl = (LinearLayout) contentView
                    .findViewById(R.id.popwindow_copy_url);
            LinearLayout collectShare = (LinearLayout) contentView.findViewById(R.id.popwindow_collect);
            LinearLayout moreShare = (LinearLayout) contentView.findViewById(R.id.popwindow_more_share);

            ImageView image = (ImageView) contentView
                    .findViewById(R.id.popwindow_collect_img);
            ImageView night=(ImageView)contentView.findViewById(R.id.popwindow_night_im);
            //设置收藏和未收藏两种状态
            if (isCollect) {
                image.setImageResource(R.drawable.share_collect_cancle);
            } else {
                image.setImageResource(R.drawable.share_collect);
            }
            application.getSharedPreferences("NightModeMsg", Context.MODE_PRIVATE).getBoolean("nightState", false);
            wechatmoments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareArticle(WechatMoments.NAME);
                    pop.dismiss();
                }
            });
            wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareArticle(Wechat.NAME);
                    pop.dismiss();
                }
            });
            qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareArticle(QQ.NAME);
                    pop.dismiss();
                }
            });
            qzone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareArticle(QZone.NAME);
                    pop.dismiss();
                }
            });
            sinaweibo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareArticle(SinaWeibo.NAME);
                    pop.dismiss();
                }
            });


            moreShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The system chooser receives only the share URL, as plain text.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT,
                            buildShareUrl() );
                    intent.setType("text/plain");
                    startActivity(Intent.createChooser(intent, "分享到"));
                }
            });

            tvFontSize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTextSizeDialog();
                    pop.dismiss();
                }
            });
            copyUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The copied text is the same URL that buildShareUrl gives for sharing,
                    // labelled with the app name.
                    String url = buildShareUrl();

                    ClipboardManager clip = (ClipboardManager)
                            context.getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪贴板管理器
                    ClipData cl = ClipData.newPlainText(context.getString(R.string.app_name_plus), url);
                    //将ClipData内容放到系统剪贴板里。
                    clip.setPrimaryClip(cl);
                    Toast.makeText(context, "所选内容已成功复制到剪贴板", Toast.LENGTH_SHORT).show();
                    pop.dismiss();

                }
            });
            collectShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same guarded toggle as the collect button in onClick. The popup closes only
                    // when a request is actually sent.
                    if (ReaderApplication.isLoggedIn) {
                        if (collectBusy) {
                            ToastUtil.show(
                                    context,"正在处理请稍后");
                            return;
                        }
                        if (account == null) {
                            account = getAccountInfo();
                            userId = account.getMember().getUid();
                        }
                        collectBusy = true;
                        newsDetailPresenter.toggleCollect(application.appKey, leftImageUrl, userId, ReaderApplication.siteId, sourceType, newsId, collectState);
                        pop.dismiss();
                    } else {
                        Intent intent = new Intent(context, NewLoginActivity.class);
                        startActivity(intent);
                    }
                }
            });


        }

        /**
         * 字号选择对话框
         */
        private void showTextSizeDialog(){
            final View contentView = View.inflate(context,
                    R.layout.text_size_edit_view, null);
            final BottomDialog dialog = new BottomDialog(context).builder().setContentView(
                    contentView).setCancelable(true);

            dialog.show();
            textSizeView = (TextSizeView)contentView.findViewById(R.id.custom_view);
            cancelButton = (Button)contentView.findViewById(R.id.btn_cancel);
            List<TextSizeItem> textSizeItems = new ArrayList<>();
            // Four labels with point values are shown, but the chosen position is mapped below to
            // a font offset, not to these values.
            textSizeItems.add(new TextSizeItem("小",12));
            textSizeItems.add(new TextSizeItem("中",14));
            textSizeItems.add(new TextSizeItem("大",15));
            textSizeItems.add(new TextSizeItem("超大",16));
            textSizeView.setItems(textSizeItems);
            textSizeView.setScale(textSizeIndex());

            textSizeView.setPositionClick(new TextSizeView.OnPositionClickListener() {
                @Override
                public void onPositionClick(int position) {
                    // Positions 1 to 4 map to offsets -5, 0, 5 and 10, and any other position
                    // keeps the previous selectedFontSize. The page gets only the difference. From
                    // 0, choosing position 3 sends 5 and stores 5; choosing position 1 next sends
                    // -10 and stores -5.
                    switch (position) {
                        case 1:
                            selectedFontSize = -5;
                            break;
                        case 2:
                            selectedFontSize = 0;
                            break;
                        case 3:
                            selectedFontSize = 5;
                            break;
                        case 4:
                            selectedFontSize = 10;
                            break;
                        default:
                            break;
                    }
                    int changeSize = selectedFontSize - currentFontSize;
                    Log.i(logTag, "AAA-selecterSize:" + selectedFontSize);
                    Log.i(logTag, "AAA-changeSize:" + changeSize);
                    saveFontSize(selectedFontSize);
                    changeFontSize(changeSize);
                    currentFontSize = selectedFontSize;
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }



        /**
         * Gives the dialog its starting scale index: offsets -5, 0, 5 and 10 give indexes 0 to 3,
         * and any other offset gives 1.
         */
        private int textSizeIndex(){
            if(currentFontSize == -5){
                return 0;
            }else if(currentFontSize == 0){
                return 1;
            }else if(currentFontSize == 5){
                return 2;
            }else if(currentFontSize == 10){
                return 3;
            }else {
                return 1;
            }
        }

        @Override
        protected void changeFontSize(int fontSize) {

            // The value goes to the page as a quoted string and is an offset or a change, not a
            // point size.
            String javaScript = "javascript:changeFontSize('"+fontSize+"')";

            if(webView!=null){
                webView.loadUrl(javaScript);
            }

        }

        @Override
        protected void saveFontSize(int fontSize) {
            // The offset is stored twice: in readerPrefs under contentViewFontSize, and in
            // CacheManager under the per-site key that loadFontSize reads back.
            HashMap<String, Object> shared = new HashMap<String, Object>();
            shared.put("contentViewFontSize", fontSize);
            PreferenceUtil.save(readerPrefs, shared);
            CacheManager.get(this).put("detailFontSize_siteID_" + ReaderApplication.siteId, "" + fontSize);
        }

        @Override
        public void onShowRelated() {

            // Showing related articles or comments clears canFollow, which blocks follow requests
            // until a follow or unfollow result sets it again.
            canFollow = false;
        }

        @Override
        public void onShowComments() {

            canFollow = false;
        }

        @Override
        public void onShowAttachments() {
            isSubAuthor = false;
        }

        @Override
        public void onFollowResult(HashMap<String, String> response) {

            // Clears both request guards first. On success it marks the author followed, updates
            // the page icon and writes the refresh flag as false; on failure it reverts to not
            // followed and writes true. A response without "success" changes nothing but still
            // copies isSubAuthor into focusData.
            canFollow = true;
            isRequestingAuthor =false;
            if (response.containsKey("success")) {
                if (response.get("success").equals("true")) {
                    isSubAuthor = true;
                    updateFollowImage(true);
                    // 刷新标签，告诉外面rss刷新
                    saveRefreshFlag(false);
                    ToastUtil.show(context, "添加关注成功");
                } else {
                    isSubAuthor = false;
                    updateFollowImage(false);
                    saveRefreshFlag(true);
                    ToastUtil.show(context, "添加关注失败,请稍后再试");
                }

            }
            focusData.setIsSubAuthor(isSubAuthor);
        }

        @Override
        public void onUnfollowResult(HashMap<String, String> response) {

            // Mirror of onFollowResult: success unfollows and writes the refresh flag as true, and
            // failure keeps the follow and writes false.
            canFollow = true;
            isRequestingAuthor = false;
            if (response.containsKey("success")) {
                if (response.get("success").equals("true")) {
                    isSubAuthor = false;
                    updateFollowImage(false);
                    saveRefreshFlag(true);
                    ToastUtil.show(context, "取消成功");
                } else {
                    isSubAuthor = true;

                    updateFollowImage(true);
                    saveRefreshFlag(false);
                    ToastUtil.show(context, "取消失败,请稍后再试");
                }
            }
            focusData.setIsSubAuthor(isSubAuthor);
        }

        @Override
        public void setFollowing(Boolean following) {
            isSubAuthor = following;
            updateFollowImage(following);

            // focusData is still null when the article had no author map, so it is checked before
            // it is updated.
            if(focusData!=null){
                focusData.setIsSubAuthor(isSubAuthor);
            }
        }

        @Override
        public boolean onSwipeRight(float startX, float endX) {
            // The swipe is consumed only when comments are open; false leaves it to the caller.
            if(discussOpen){
                openCommentActivity(false);
                return  true;
            }
            return false;
        }

        private void saveRefreshFlag(Boolean isRefresh) {
            // commit writes synchronously, so the flag is stored before the toast that follows it.
            SharedPreferences prefs = getSharedPreferences("helpMsg",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("isRefresh", isRefresh);
            editor.commit();
        }

        // 转义写入JS字符串参数的值
        private static String escapeJs(String value) {
            // Backslashes are escaped before quotes, because the reverse order would double the
            // backslash added in front of each quote. For example, O'Ne\il becomes O\'Ne\\il
            // inside the single-quoted argument. A null value stays null.
            return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
        }

        private void voteLogin(boolean isPlus) {
            Account account = getAccountInfo();
            userIdentifier = account.getMember().getUserid();
            userName = account.getMember().getUsername();
            siteId = ReaderApplication.siteId;
            deviceToken = PhoneValidator.getDeviceId(context);
            // Calls the page's vote function with the site id, the escaped member id and username,
            // the device id and three "0" arguments.
            String javaScript = "javascript:vote('"+siteId+"','"+escapeJs(userIdentifier)+"','"+escapeJs(userName)+"','"+deviceToken+"','0','0','0')";
            if(webView!=null){
                webView.loadUrl(javaScript);
            }
        }

        private void voteAnonymous(boolean isPlus) {
            siteId = ReaderApplication.siteId;
            deviceToken = PhoneValidator.getDeviceId(context);
            // The anonymous vote sends "0" for both member fields.
            String javaScript = "javascript:vote('"+siteId+"','0','0','"+deviceToken+"','0','0','0')";
            if(webView!=null){
                webView.loadUrl(javaScript);
            }
        }

        private void toggleAuthorFollow(boolean isSubAuthor) {
            // For a logged-in user, isRequestingAuthor is set first. A request goes out only with
            // a non-empty authorId and userId while canFollow is true. Follow sends the site, user
            // id and name, author id and author name; unfollow sends only the site, user id and
            // author id.
            if (ReaderApplication.isLoggedIn) {
                isRequestingAuthor = true;
                if (isSubAuthor == false) {
                    if (authorId != null && !authorId.equals("")
                            && userId != null && !userId.equals("") && canFollow) {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("siteID", ReaderApplication.siteId+"");
                        params.put("userID", userId);
                        params.put("userName", username);
                        params.put("authorID", authorId);
                        params.put("authorName", authorName);

                        followPresenter.followAuthor(application.serverUrl, params);
                    }
                } else {
                    if (authorId != null && !authorId.equals("")
                            && userId != null && !userId.equals("") && canFollow) {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("siteID", ReaderApplication.siteId+"");
                        params.put("userID", userId);
                        params.put("authorID", authorId);
                        followPresenter.unfollowAuthor(application.serverUrl, params);
                    }
                }
            } else {
                isRequestingAuthor = false;
                ToastUtil.show(context, "请先登录");
                Intent intent = new Intent();
                intent.setClass(context, NewLoginActivity.class);
                startActivity(intent);
            }
        }

        private void showAuthorList() {
            // authorId is set only together with focusData in parseNewsAttributes, so focusData is
            // non-null when passed here. Request code 10084 is the one onActivityResult handles.
            if (authorId != null && !authorId.equals("")) {
                Intent intent = new Intent();
                intent.setClass(context, MyFocusDetaileActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("current_focus_data", focusData);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10084);
            }
        }

        private void updateFollowImage(boolean isSubcribe){
            if (webView != null) {
                // The page receives 1 for followed and 0 otherwise.
                String str = "javascript:changeFollowImg(" + (isSubcribe ? 1 : 0) + ")";
                webView.loadUrl(str);
            }
        }

        private void playAudio(String mp3Url) {
            // Any exception while starting playback is logged and swallowed, and the audio view
            // stays GONE.
            try {
                Log.i("audio", "vVideoView=VISIBLE");
                vAudioView.setVisibility(View.GONE);
                vAudioView.audioPlayer.play(mp3Url);
                vAudioView.setTitle(newsDetail.title);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            Log.d(logTag, "onConfigurationChanged");
            super.onConfigurationChanged(newConfig);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                Log.d(logTag, "切换为横屏");
                vVideoView.toLandscape();
                bar.setVisibility(View.GONE);

            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                Log.d(logTag, "切换为竖屏");
                vVideoView.toPortrait();
                bar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onBackPressed() {
            // While the player is full screen, Back only leaves full screen; the next Back closes
            // the screen.
            if (vVideoView.isFullScreen) {
                Log.d(logTag, "切换为竖屏");
                vVideoView.exitFullScreen();
            } else {
                super.onBackPressed();
            }
        }

        //语音合成回调监听。
        private SynthesizerListener synthesizerListener = new SynthesizerListener() {

            @Override
            public void onSpeakBegin() {
            }

            @Override
            public void onSpeakPaused() {
            }

            @Override
            public void onSpeakResumed() {
            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos,
                                         String info) {
                // 合成进度
                bufferProgress = percent;
            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                // 播放进度
                speakProgress = percent;
            }

            @Override
            public void onCompleted(SpeechError error) {
                if (error == null) {
                    Log.e("XXXXXX",segmentIndex+"<=====>"+speechSegments.size());
                    // Moves on while a next chunk exists, that is while segmentIndex <= size-2.
                    // With three chunks, completing 0 starts 1, completing 1 starts 2, and
                    // completing 2 ends playback because 2 <= 1 is false.
                    if (segmentIndex <= speechSegments.size()-2) {
                        segmentIndex++;
                        if (speechSynthesizer.startSpeaking(speechSegments.get(segmentIndex), synthesizerListener) != 0) {
                            ToastUtil.show(context, "语音合成失败");
                        }
                    }else {
                        ToastUtil.show(context,"播放完成");
                        audioLayout.setVisibility(View.GONE);
                        isSpeaking = false;
                    }

                } else if (error != null) {

                    // A speech error ends playback as if it had completed, and then the error text
                    // is shown as well.
                    ToastUtil.show(context, "播放完成");
                    audioLayout.setVisibility(View.GONE);
                    isSpeaking = false;
                    ToastUtil.show(context,error.getPlainDescription(true));
                }

            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

            }
        };

        private void setSpeechParams(){
            // The parameter set is reset first, so each session starts from only the values set
            // below.
            speechSynthesizer.setParameter("params", null);
            // 根据合成引擎设置相应参数
            if (engineType.equals("cloud")) {
                speechSynthesizer.setParameter("engine_type", "cloud");
                // 设置在线合成发音人
                speechSynthesizer.setParameter("voice_name", voiceName);
                //设置合成语速
                speechSynthesizer.setParameter("speed", voicePrefs.getString("speed_preference", "50"));
                //设置合成音调
                speechSynthesizer.setParameter("pitch", voicePrefs.getString("pitch_preference", "50"));
                //设置合成音量
                speechSynthesizer.setParameter("volume", voicePrefs.getString("volume_preference", "50"));
            } else {
                speechSynthesizer.setParameter("engine_type", "local");
                speechSynthesizer.setParameter("voice_name", "");
            }

            //设置播放器音频流类型
            speechSynthesizer.setParameter("stream_type", voicePrefs.getString("stream_preference", "3"));
            // 设置播放合成音频打断音乐播放
            speechSynthesizer.setParameter("request_audio_focus", "true");
        }

        //语音合成对象创建
        private InitListener initListener = new InitListener() {

            @Override
            public void onInit(int code) {
                Log.i(logTag, "InitListener init() code = " + code);
                // A non-zero init code is shown to the user along with the code; zero is only
                // logged.
                if (code != 0) {
                    ToastUtil.show(context, "初始化失败,错误码："+code);
                }
            }
        };
    }
}
