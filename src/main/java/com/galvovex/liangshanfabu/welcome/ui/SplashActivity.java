/*
 * Runs the launch screen: it shows a remotely configured image, GIF or web page for a counted-down
 * time, then opens the help or home screen. initViews hides the system bars, requests permissions
 * and builds a WebView; once all are granted, loadConfigTask asks the presenter for the config,
 * which arrives in showConfig. showConfig sends message 206 to display content or 207 to move on.
 * The handler, timers, countdown thread and taps all converge on 207, where the static jumpReady
 * and exiting flags and the jumping flag decide whether navigation runs.
 */
package com.galvovex.liangshanfabu.welcome.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.activity.HelpActivity;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.home.ui.HomeActivity;
import com.galvovex.liangshanfabu.push.MyGetuiIntentService;
import com.galvovex.liangshanfabu.push.MyGetuiService;
import com.galvovex.liangshanfabu.receiver.ConnectionChangeReceiver;
import com.galvovex.liangshanfabu.util.PhoneValidator;
import com.galvovex.liangshanfabu.util.DateFormatUtil;
import com.galvovex.liangshanfabu.util.ThemeApplier;
import com.galvovex.liangshanfabu.util.StringUtil;
import com.galvovex.liangshanfabu.util.ToastUtil;
import com.galvovex.liangshanfabu.view.VideoView;
import com.galvovex.liangshanfabu.welcome.view.WelcomeConfigView;
import com.galvovex.liangshanfabu.welcome.beans.ConfigArticleBean;
import com.galvovex.liangshanfabu.welcome.beans.ConfigResponse;
import com.galvovex.liangshanfabu.welcome.presenter.SplashPresenter;
import com.galvovex.liangshanfabu.welcome.presenter.SplashPresenterImpl;
import com.galvovex.mobile.common.InfoHelper;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives the presenter's callbacks through the WelcomeConfigView methods; showConfig drives what
 * is shown and when navigation happens, while showToast and showEmpty switch to the retry layout.
 */
public class SplashActivity extends BaseActivity implements WelcomeConfigView{
    /**
     * Requested together under request code 1; onRequestPermissionsResult reads grantResults at
     * indexes 0 to 3 and names each by this array, so the order here and there must match.
     */
    private static String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    @Bind(R.id.ivSpash)
    ImageView ivSpash;
    ConnectionChangeReceiver connectionReceiver;
    @Bind(R.id.vdoViSpash)
    VideoView vdoViSpash;
    @Bind(R.id.flSplashWebview)
    FrameLayout flSplashWebview;
    @Bind(R.id.btnSplashSkip)
    Button btnSplashSkip;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.layout_content)
    FrameLayout layoutContent;
    @Bind(R.id.layout_splash)
    FrameLayout layout;
    private Bundle extras;
    private boolean hasImageLink = false;//是否有二次链接
    private String imageLinkUrl = null;//图片二次链接

    /**
     * Content kinds placed in arg2 of message 206 and switched on in handleSplashMessage to choose
     * image, GIF, video or web display.
     */
    private final int typeImage = 5;
    private final int typeGif = 6;
    private final int typeVideo = 7;
    private final int typeWeb = 8;

    /**
     * Saved in onPause and read in onResume; only a positive value seeks and restarts the video,
     * so the initial -1 and a position of 0 both leave it alone.
     */
    private int videoPosition = -1;//视频停留时间

    private boolean hasAdContent = false;//是否广告
    private boolean showHelp = false;//是否展示帮助页
    private boolean jumping = false;//是否跳转中
    private boolean skipClicked;//是否点击跳过
    private WebView splashWebView;
    /**
     * Static, so they outlive a single instance within the process. jumpReady must be true for 207
     * to navigate and is cleared when it does; exiting, set on back press, blocks navigation from
     * any 207 still pending.
     */
    private static boolean exiting;
    private static boolean jumpReady;
    private String imageUrl = null;
    private SharedPreferences helpPrefs = null;
    protected SharedPreferences readerPrefs;
    private SharedPreferences checkStatePrefs;
    private SplashPresenter presenter = null;
    /**
     * Created during construction on the main thread, so every message, including those sent from
     * Timer threads and the countdown thread, is handled on the UI thread.
     */
    private SplashHandler handler = new SplashHandler(SplashActivity.this);
    private String logTag = "SplashActivity";

    /**
     * Dispatches the activity's messages: 206 shows content, 207 navigates if allowed, 208
     * refreshes the skip button's countdown, 209 hides the image and 210 finishes. Messages are
     * dropped once the weak reference is cleared; otherwise the cases act on the enclosing
     * activity's fields.
     */
    private class SplashHandler extends Handler{
        WeakReference<Activity> activityRef = null;

        SplashHandler(Activity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            if (activity != null){
                switch (msg.what) {
                    case 206:
                        handleSplashMessage(msg);
                        break;
                    case 207:
                        // Timers, the skip button and showConfig can each send 207; the first one
                        // handled clears jumpReady and skipToNext sets jumping, so later ones do
                        // nothing.
                        if (jumpReady && !exiting && !jumping) {
                            jumpReady = false;
                            skipToNext();
                        }
                        break;
                    case 208:
                        // Shows the value and then decrements it: with countdownSeconds at 5 the
                        // button reads the skip text followed by 5, and the field becomes 4.
                        btnSplashSkip.setText(SplashActivity.this.getResources().getText(R.string.splashSkipButtonText).toString() +(countdownSeconds--));
                        break;
                    case 209:
                        ivSpash.setVisibility(View.INVISIBLE);
                        break;
                    case 210:
                        finish();
                        break;
                }
            }
        }
    }

    /**
     * Set on the first onPageFinished so later finishes, such as after a redirect or a followed
     * link, do not schedule another timer and countdown thread.
     */
    private boolean pageLoaded;

    ConfigArticleBean article;
    /**
     * Index into configResponse.open picked in showConfig; startNextActivityWithConfig reads that
     * entry and forwards the index as pos.
     */
    int openPosition;
    /**
     * Runs on its own thread and sends 208 about once a second so the button text changes on the
     * UI thread. It loops while countdownSeconds is positive and skip has not been tapped; the
     * decrement happens in the 208 handler, not here. Any exception, including an interrupted
     * sleep, is ignored and the loop goes on.
     */
    public class CountdownRunnable implements Runnable {

        @Override
        public void run() {
            while (countdownSeconds > 0 && !skipClicked) {
                try {
                    Log.i(logTag, "run: displayTime:" + countdownSeconds);
                    Thread.sleep(1000);
                    Message message = handler.obtainMessage(208);
                    handler.sendMessage(message);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Taken in showConfig from the time of the chosen open entry, or from the config's pageTime on
     * the web path.
     */
    private int countdownSeconds = 0;//总共倒计时总时间
    /**
     * Set by showConfig only when a non-null config arrives; the image tap and the navigation
     * methods read it, and it stays null before that.
     */
    private ConfigResponse configResponse;

    @Override
    protected void readArguments(Bundle extras) {
        Log.i(TAG,TAG + "SplashActivity getBundleExtras-extras " + extras);
        // The navigation methods add keys to this same Bundle and pass it on to the next activity.
        this.extras = extras;
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    @Override
    protected void initViews() {
        // Listens for connectivity changes; onDestroy unregisters it and clears the field.
        connectionReceiver = new ConnectionChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectionReceiver, intentFilter);
        // Immersive sticky flags hide the status and navigation bars and let the layout draw
        // behind them; onResume applies the same flags again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(option);
        }
        // checkPermissions only posts loadConfigTask, so the WebView below is built and attached
        // before the config load runs.
        checkPermissions();

        //初始化webview的相关内容
        splashWebView = new WebView(this);
        splashWebView.getSettings().setJavaScriptEnabled(true);
        splashWebView.getSettings().setSupportZoom(true);
        splashWebView.getSettings().setDatabaseEnabled(true);
        splashWebView.getSettings().setDomStorageEnabled(true);
        splashWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Lets page media start without a tap, only where PhoneValidator.supportsMediaAutoplay
        // returns true.
        if (PhoneValidator.supportsMediaAutoplay()) {
            splashWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        splashWebView.getSettings().setDomStorageEnabled(true);
        splashWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        WebSettings webSettings = splashWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Created in code and added here; onDestroy removes it from this container and destroys
        // it.
        flSplashWebview.addView(splashWebView);
    }

    /**
     * 检查权限
     */
    private void checkPermissions() {
        // Checks the four permissions in order and, at the first one missing, requests the whole
        // array under code 1, so already granted ones are included in the request.
        if(ActivityCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(SplashActivity.this, permissions, 1);
        }else if(ActivityCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(SplashActivity.this, permissions, 1);
        }else if(ActivityCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(SplashActivity.this, permissions, 1);
        }else if(ActivityCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(SplashActivity.this, permissions, 1);
        } else {
            // View.post runs the task once the decor view is attached, and handler.post adds one
            // more pass of the message loop before loadConfigTask starts.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    handler.post(loadConfigTask);
                }
            });
        }
    }

    /**
     * 权限检查回调方法
     * @param requestCode 请求码
     * @param permissions 权限列表
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reports the first denied permission, by the same index order as the static array, and
        // loads the config only when none is denied. An empty grantResults, as when the request is
        // cancelled, matches no branch and nothing happens.
        if(requestCode == 1){
            if(grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog("读取权限", SplashActivity.permissions[0]);
            }else if(grantResults.length > 0 && grantResults[1] != PackageManager.PERMISSION_GRANTED){
                showPermissionDialog("存储权限", SplashActivity.permissions[1]);
            }else if(grantResults.length > 0 && grantResults[2] != PackageManager.PERMISSION_GRANTED){
                showPermissionDialog("相机权限", SplashActivity.permissions[2]);
            }else if(grantResults.length > 0 && grantResults[3] != PackageManager.PERMISSION_GRANTED){
                showPermissionDialog("定位", SplashActivity.permissions[3]);
            }else if(grantResults.length > 0){
                getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(loadConfigTask);
                    }
                });
            }
        }
    }

    /**
     * 权限通过后加载配置
     */
    private Runnable loadConfigTask = new Runnable() {
        @Override
        public void run() {
            // Restores the content area and hides the error layout, so a retry from the error
            // layout starts from the normal screen; the presenter is made once and reused on
            // retries.
            layoutContent.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
            if (presenter == null){
                presenter = new SplashPresenterImpl(context,SplashActivity.this);
            }
            presenter.loadSplash();
        }
    };

    /**
     * 显示权限提示dialog
     * @param detailMessage 权限名
     */
    private void showPermissionDialog(String detailMessage, final String permissionName){
        // On API 23 and up, a true rationale result sends it back to checkPermissions to ask
        // again; otherwise a dialog offers the app's settings page, and its cancel button or
        // dismissal finishes the activity. Below API 23 it returns to checkPermissions directly.
        ToastUtil.show(context, "您需要同意开启" + detailMessage);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            boolean // 如果下次询问没有被勾选，则返回true，否则返回false
                    shouldRequestPermission = shouldShowRequestPermissionRationale(permissionName);
            if(shouldRequestPermission){
                checkPermissions();
            }else {
                new AlertDialog.Builder(this)
                        .setTitle("权限提示")
                        .setMessage("您选择了不再提示按钮，或者系统默认不再提示（如MIUI）。获取相关权限失败:"+detailMessage+"\n"+"将导致部分功能无法正常使用，需要到设置页面手动授权")
                        .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new
                                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // Builds a package URI for this app so the settings intent opens
                                // its details page.
                                Uri uri = Uri.fromParts("package",
                                        getApplicationContext().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        }).show();
            }
        }else{
            checkPermissions();
        }
    }

    @Override
    protected void initData() {
        readerPrefs = getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
        helpPrefs = getSharedPreferences("helpMsg", Context.MODE_PRIVATE);
        checkStatePrefs = getSharedPreferences("checkStateMsg", Context.MODE_PRIVATE);
        // A missing pushState counts as true, so on a fresh install both the push service and the
        // intent service are registered.
        boolean pushEnabled = checkStatePrefs.getBoolean("pushState", true);
        Log.i(TAG, TAG + "-initData-pushState-" + pushEnabled);
        if (pushEnabled){
            PushManager.getInstance().initialize(this.getApplicationContext(), MyGetuiService.class);
            PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), MyGetuiIntentService.class);
        }
        //夜间模式
        applyNightMode();
    }
    //适配夜间模式
    public void applyNightMode(){
        SharedPreferences sp = getSharedPreferences("NightModeMsg", Context.MODE_PRIVATE);
        // nightState defaults to false, so day colours apply until night mode is saved; the choice
        // is stored on application.dataManager.
        boolean state = sp.getBoolean("nightState",false);
        if (state) {
            application.dataManager.setBackgroundColor(getResources().getColor(R.color.card_bg_night));//背景色
        }else {
            application.dataManager.setBackgroundColor(getResources().getColor(R.color.card_bg_day));//背景色

        }
    }

    /**
     * An image tap navigates at once through startNextActivityWithConfig when the image has a link
     * or the config carries an article. A skip tap marks ready, ends the countdown loop and sends
     * 207. An error-layout tap reruns the config load.
     */
    @OnClick({R.id.ivSpash, R.id.btnSplashSkip, R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSpash:
                // With neither a link nor an article the tap is ignored and the countdown
                // continues.
                if (StringUtil.isEmpty(imageLinkUrl)) {
                    if (configResponse != null && configResponse.getArticle() != null){
                        //有广告链接时
                    }else {
                        return;
                    }
                }

                if (btnSplashSkip != null) {
                    btnSplashSkip.setVisibility(View.GONE);
                }
                // Set and then checked at once, the same guard as the 207 case; jumping, set by
                // skipWithConfig, keeps a second tap or later 207 from navigating again unless
                // startNextActivityWithConfig returns early and resets it.
                jumpReady = true;
                if (!StringUtil.isEmpty(imageLinkUrl))
                    hasImageLink = true;
                if (configResponse != null && configResponse.getArticle() != null)
                    hasAdContent = true;
                if (jumpReady && !exiting && !jumping) {
                    jumpReady = false;
                    skipWithConfig(configResponse);
                }
                break;
            case R.id.btnSplashSkip:
                // skipClicked ends the CountdownRunnable loop, and jumpReady lets the 207 handler
                // run skipToNext.
                btnSplashSkip.setVisibility(View.GONE);
                jumpReady = true;
                skipClicked = true;
                handler.obtainMessage(207).sendToTarget();
                break;
            case R.id.layout_error:
                getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(loadConfigTask);
                    }
                });

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // exiting is set so any pending 207 is ignored, and System.exit ends the whole process
        // rather than only this activity.
        super.onBackPressed();
        exiting = true;
        finish();
        System.exit(0);
    }

    @Override
    protected String getPageName() {
        return "Splash";
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(option);
        }
        if (videoPosition > 0) {
            vdoViSpash.seekTo(videoPosition);
            vdoViSpash.start();
        }
        //update theme
        if (layout != null) {
            ThemeApplier.apply(this, layout, application.getTypeface());
        }
    }

    /**
     * Called as part of the activity life cycle when an activity is going into
     * the background, but has not (yet) been killed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Paused first so the position read next is where playback stopped, for onResume to seek
        // to.
        vdoViSpash.pause();
        videoPosition = vdoViSpash.getCurrentPosition();
    }

    /**
     * Perform any final cleanup before an activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        vdoViSpash.destroyDrawingCache();
        // The WebView is detached from its container before destroy; the receiver is unregistered
        // only if still set, so this runs once per registration.
        if (flSplashWebview != null) {
            flSplashWebview.removeAllViews();
        }
        if (connectionReceiver != null) {
            unregisterReceiver(connectionReceiver);
            connectionReceiver = null;
        }
        splashWebView.removeAllViews();
        splashWebView.destroy();
        System.gc();
    }
    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }
    @Override
    public void showLoading() {
        Log.i(TAG,TAG + "开始加载配置文件");
    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void showToast(String s) {
        Log.i(TAG,TAG + "-showError-" + s);
        // Shows no toast: it logs the text and swaps the content for the error layout, whose tap
        // reruns loadConfigTask to swap back.
        layoutContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        Log.i(TAG,TAG + "-showNetError-");
        // Handled as an error, with an empty message.
        showToast("");
    }

    @Override
    public void hideLoading() {
        Log.i(TAG, TAG + "配置文件加载完成");
    }
    //加载配置文件完成
    @Override
    public void showConfig(ConfigResponse configResponse) {
        // A null config, an unknown page type, an image entry failing the checks, or a web URL not
        // starting with http each set jumpReady and send 207, so the next screen opens at once.
        // Otherwise a 206 goes out carrying the display seconds in arg1 and the content type in
        // arg2.
        if (configResponse != null) {
            this.configResponse = configResponse;
            Message msg;

            // Starts as 206 and is replaced by a fresh 207 in the fallback branches, leaving the
            // 206 unsent.
            msg = handler.obtainMessage(206);

            Log.i(TAG, TAG + "-splashPage-time-" + configResponse.toString());
            switch (configResponse.getPageType()) {
                case 0:/**图片*/
                    boolean isShow = false;
                    int time = 0;
                    // With open null or empty, isShow stays false and time 0, which takes the
                    // jump-on branch below.
                    if (configResponse.open != null && configResponse.open.size() > 0) {
                        int openCount = configResponse.open.size();
                        Random random  = new Random();
                         // nextInt gives 0 to openCount - 1, so the start index for the scan is
                         // always valid.
                         openPosition = random.nextInt(openCount);

                        // Starts at a random index and walks down to 0, looking for the first
                        // entry whose date window contains now. Entries above the random index are
                        // never checked. For example, with size 4 and a random value of 2, entries
                        // 2, 1 and 0 are checked. openPosition becomes the index i that matched.
                        for (int i = openPosition; i >= 0; i-- ) {
                            String url = configResponse.open.get(i).url;
                            String linkUrl = configResponse.open.get(i).linkUrl;
                            String startDate = configResponse.open.get(i).startDate;
                            String endDate = configResponse.open.get(i).endDate;
                             // time and article are assigned for each entry checked, so when
                             // nothing matches they hold entry 0's values and openPosition keeps
                             // its random value; isShow stays false, so the display branch is
                             // still skipped.
                             time = configResponse.open.get(i).time;
                            article = configResponse.open.get(i).getArticle();
                            // Entries missing either date are never shown.
                            if (!StringUtil.isEmpty(startDate) && !
                                    StringUtil.isEmpty(endDate)) {
                                isShow = isInDateRange(startDate, endDate);
                                if (isShow) {
                                    imageUrl = url;//图片链接
                                    imageLinkUrl = linkUrl;//图片的二次链接
                                    countdownSeconds = time;//图片停留时间
                                    openPosition = i;
                                    break;
                                }
                            }
                        }
                    }
                    Log.i(TAG,TAG + "-loadSplashData-time-" + time);
                    Log.i(TAG,TAG + "-loadSplashData-imageURL-" + imageUrl);
                    // Needs at least 2 seconds, a non-blank URL and a matching entry: time 5 with
                    // a .jpg URL sends 206 with arg1 5 and arg2 typeImage.
                    if (time > 1 && !StringUtil.isBlank(imageUrl) && isShow) {
                        msg.arg1 = time;
                        // The GIF test is case-sensitive and on the ending only, while the
                        // still-image test ignores case and finds .png, .jpg or .jpeg anywhere,
                        // for example before a query string; any other URL jumps on.
                        if (imageUrl.endsWith(".gif")) {
                            msg.arg2 = typeGif;
                        } else if (imageUrl.toLowerCase().contains(".png") || imageUrl.toLowerCase().contains(".jpg") || imageUrl.toLowerCase().contains(".jpeg")) {
                            msg.arg2 = typeImage;
                        }else {
                            jumpReady = true;
                            msg = handler.obtainMessage(207);
                        }
                        msg.sendToTarget();
                    }else {
                        jumpReady = true;
                        msg = handler.obtainMessage(207);
                        msg.sendToTarget();
                    }

                    break;
                case 1:/**h5*/
                    String pageUrl = configResponse.getPageUrl();
                    // startsWith("http") accepts both http and https. The display time for this
                    // path comes from countdownSeconds, the config's pageTime, rather than arg1.
                    if (!StringUtil.isEmpty(pageUrl) && pageUrl.startsWith("http")) {
                        countdownSeconds = configResponse.getPageTime();
                        msg.arg2 = typeWeb;
                        msg.obj = pageUrl;
                        // handleSplashMessage starts no timer for typeWeb; the web timer starts in
                        // onPageFinished or onReceivedError instead.
                        msg.arg1 = 0;
                        msg.sendToTarget();
                        return;
                    } else {
                        jumpReady = true;
                        //直接跳转页面
                        msg = handler.obtainMessage(207);
                        msg.sendToTarget();
                    }
                    break;
                default:
                    jumpReady = true;
                    msg = handler.obtainMessage(207);
                    msg.sendToTarget();
                    break;
            }
        } else {
            //直接跳转页面
            jumpReady = true;
            Message msg = handler.obtainMessage(207);
            msg.sendToTarget();
        }
    }

    //跳转
    private void skipToNext() {
        // jumping stays true afterwards, so the 207 guard blocks a second navigation while the
        // next activity starts.
        jumping = true;
        startNextActivity();
    }


    /**
     * 跳转下个启动页面
     */
    private void startNextActivity() {
        // Adds the ad article and the image link to the extras when an image tap set the matching
        // flags. It then opens the help screen if PhoneValidator.shouldShowHelp and
        // dataManager.helpPageEnabled are both true, and the home screen otherwise.
        showHelp = PhoneValidator.shouldShowHelp(context, true);
        Log.i(TAG,TAG + "-isShowHelp-:" + showHelp);
        if (hasAdContent) {
            extras.putBoolean("isHasAdArticalContent", hasAdContent);//是否有广告
            extras.putSerializable("AdArticalContent", configResponse.getArticle());//广告内容
        }
        // hasImageLink is set only by an image tap, so navigation from the timer or skip button
        // leaves imageLinkURL out.
        if (hasImageLink && !(StringUtil.isEmpty(imageLinkUrl))) {
            extras.putString("imageLinkURL", imageLinkUrl);//二次连接
        }

        // 判断是否展示过帮助页
        if (showHelp && application.dataManager.helpPageEnabled) {// 如果是第一次使用
            // 跳转到帮助页面
            Intent localIntent = new Intent();
            localIntent.setClass(getApplication().getApplicationContext(), HelpActivity.class);
            if (extras != null) {
                localIntent.putExtras(extras);
            }
            startActivity(localIntent);
            // Finishing after startActivity removes the splash from the back stack, so back from
            // the next screen does not return here.
            finish();
        } else {
            // 跳转到主页面
            Intent localIntent = new Intent();
            localIntent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
            if (extras != null) {
                localIntent.putExtras(extras);
            }
            startActivity(localIntent);
            finish();
        }
    }

    /**
     * 跳转下个启动页面
     */
    private void skipWithConfig(ConfigResponse configResponse) {
        jumping = true;
        startNextActivityWithConfig(configResponse);
    }


    /**
     * 跳转下个启动页面
     */
    private void startNextActivityWithConfig(ConfigResponse configResponse) {
        // Same destination choice as startNextActivity, but also passes the whole config as
        // configArticleBean and the chosen index as pos.
        showHelp = PhoneValidator.shouldShowHelp(context, true);
        Log.i(TAG,TAG + "-isShowHelp-:" + showHelp);
        if (hasAdContent) {
            extras.putBoolean("isHasAdArticalContent", hasAdContent);//是否有广告
            extras.putSerializable("AdArticalContent", configResponse.getArticle());//广告内容
        }
        if (hasImageLink && !(StringUtil.isEmpty(imageLinkUrl))) {
            extras.putString("imageLinkURL", imageLinkUrl);//二次连接
        }


        if (configResponse != null) {
            //跳转到article 文章页
            extras.putSerializable("configArticleBean", configResponse);
            extras.putInt("pos", openPosition);
            // When the chosen entry's show is 0, or reading its article id throws,
            // configArticleBean is set to null, jumpReady is set and jumping is cleared. It then
            // returns without opening anything, and a later 207 from the timer or skip button runs
            // skipToNext. pos stays in the extras.
            if(configResponse.open.get(openPosition).getShow()==0){//如果不显示
                extras.putSerializable("configArticleBean", null);
                jumpReady = true;//设置可跳转
                jumping=false;
                return;
            }
            try {
                // The result is discarded; the call only tests whether it throws.
                configResponse.open.get(openPosition).getArticleID();
            } catch (Exception e) {
                e.printStackTrace();
                jumpReady = true;//设置可跳转
                jumping=false;
                extras.putSerializable("configArticleBean", null);
                return;
            }
        }

        // 判断是否展示过帮助页
        if (showHelp && application.dataManager.helpPageEnabled) {//如果是第一次使用
            // 跳转到帮助页面
            Intent localIntent = new Intent();
            localIntent.setClass(getApplication().getApplicationContext(), HelpActivity.class);
            if (extras != null) {
                localIntent.putExtras(extras);
            }
            startActivity(localIntent);
            finish();
        } else {
            // 跳转到主页面
            Intent localIntent = new Intent();
            localIntent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
            if (extras != null) {
                localIntent.putExtras(extras);
            }
            startActivity(localIntent);
            finish();
        }
    }

    /**
     * 处理开屏画面的显示接口
     * @param msg
     */
    private void handleSplashMessage(Message msg) {
        // When InfoHelper.checkNetWork returns false it goes straight to 207. Otherwise it shows
        // the skip button with the starting count. For images and GIFs it also starts a Timer that
        // sends 207 after arg1 seconds, plus a CountdownRunnable thread; web content starts its
        // own timer when the page finishes or fails.
        if (InfoHelper.checkNetWork(context)){
            //设置显示倒计时
            if (btnSplashSkip.getVisibility() != View.VISIBLE) {
                // Only reached while the button is hidden, so the initial text is set once, when
                // the button first appears.
                btnSplashSkip.setText(SplashActivity.this.getResources().getText(R.string.splashSkipButtonText).toString() + countdownSeconds);
                btnSplashSkip.setVisibility(View.VISIBLE);
            }

            long delaySeconds = 0;
            if (msg.arg2 == typeImage || msg.arg2 == typeGif) {
                // arg1 5 gives 5000 ms, and the same value sets the zoom animation's length, so
                // the zoom ends as the timer fires.
                delaySeconds = msg.arg1 * 1000L;
                // The task only sets jumpReady and posts 207, so navigation itself runs on the UI
                // thread.
                Timer skipTimer = new Timer();
                skipTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        jumpReady = true;
                        handler.obtainMessage(207).sendToTarget();
                    }
                }, delaySeconds);

                //进行倒计时
                new Thread(new CountdownRunnable()).start();
            }

            switch (msg.arg2) {
                case typeImage:/**图片*/
                case typeGif:/**GIF动态图*/
                    if (vdoViSpash != null) {
                        vdoViSpash.setVisibility(View.GONE);
                    }
                    if (ivSpash != null) {
                        ivSpash.setVisibility(View.VISIBLE);
                    }
                    // Shows R.drawable.splash until imageUrl loads, caching both the source and
                    // the resized image on disk.
                    Glide.with(getApplicationContext())
                            .load(imageUrl)
                            .placeholder(R.drawable.splash)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivSpash);
                    // 开始缩放动画
                    if (application.dataManager.hotArea == 0) {//只有当值为0时有无热区才有动态效果
                        startScaleAnimation(delaySeconds);//开始缩放动画
                    }
                    break;
                case typeVideo:/**视频*/
                    ivSpash.setVisibility(View.GONE);
                    //视频参数
                    vdoViSpash.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(application.screenWidth, application.screenHeight);
                    vdoViSpash.setLayoutParams(videoParams);
                    vdoViSpash.destroyDrawingCache();
                    //视频资源
                    File file = new File(msg.obj.toString());
                    // Plays a local file whose path is msg.obj; completion only sets jumpReady, so
                    // navigation waits for the next 207.
                    vdoViSpash.setVideoPath(file.getAbsolutePath());
                    Log.i(TAG,"videoView.setVideoPath(filePath):--->");
                    vdoViSpash.start();
                    Log.i(TAG,"videoView.start():--->");
                    vdoViSpash.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            jumpReady = true;
                        }
                    });
                    break;
                case typeWeb:/**h5*/
                    ivSpash.setVisibility(View.GONE);
                    flSplashWebview.setVisibility(View.VISIBLE);
                    splashWebView.setVisibility(View.VISIBLE);
                    String url = (String) msg.obj;
                    setupWebViewClient(splashWebView);
                    splashWebView.loadUrl(url);
                    splashWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            if (!pageLoaded) {
                                // countdownSeconds holds the config's pageTime here, so a pageTime
                                // of 3 schedules 207 after 3000 ms.
                                long countTime = countdownSeconds * 1000;
                                Timer skipTimer = new Timer();
                                skipTimer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        jumpReady = true;
                                        handler.obtainMessage(207).sendToTarget();
                                    }
                                }, countTime);
                                //进行倒计时
                                new Thread(new CountdownRunnable()).start();

                                pageLoaded = true;
                            }
                        }

                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                            // Each reported error schedules its own timer and countdown thread,
                            // since this callback does not use pageLoaded; the 207 guard still
                            // lets only one navigation through.
                            long countTime = countdownSeconds * 1000;
                            Timer skipTimer = new Timer();
                            skipTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    jumpReady = true;
                                    handler.obtainMessage(207).sendToTarget();
                                }
                            }, countTime);
                            //进行倒计时
                            new Thread(new CountdownRunnable()).start();
                        }
                    });
            }
        }else{
            //直接跳转页面
            jumpReady = true;
            Message msgs = handler.obtainMessage(207);
            msgs.sendToTarget();
        }
    }

    /**
     * 获取WebviewClient
     *
     * @param wv
     */
    protected void setupWebViewClient(WebView wv) {
        // Loads every link the page follows inside this same WebView and returns true, so it is
        // not handed to another app.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 开始缩放动画
     */
    private void startScaleAnimation(long duration) {
        //开始缩放动画
        if (ivSpash == null || ivSpash.getVisibility() != View.VISIBLE) {
            return;
        }
        // The pivot is the view's centre from its current size with integer division, so 1080 by
        // 1920 pivots at 540, 960; before layout both are 0 and the zoom grows from the top-left
        // corner. It scales 1.0 to 1.2 over duration ms, and fillAfter keeps the final scale.
        float pivotXValue = ivSpash.getWidth() / 2;
        float pivotYValue = ivSpash.getHeight() / 2;
        ScaleAnimation scale = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
                Animation.ABSOLUTE, pivotXValue,
                Animation.ABSOLUTE, pivotYValue);
        scale.setDuration(duration);
        scale.setFillAfter(true);
        scale.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        ivSpash.startAnimation(scale);
    }

    //与当前时间相比较
    private boolean isInDateRange(String startDate, String endDate) {
        // Formats now as yyyy-MM-dd HH:mm:ss and returns true only when DateFormatUtil.isBefore
        // puts startDate before now and now before endDate; a now outside either bound gives
        // false.
        Date d = new Date();
        Format sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(d);
        if (DateFormatUtil.isBefore(startDate, date)) {//date>startDate
            return DateFormatUtil.isBefore(date, endDate);
        }
        return false;
    }
}
