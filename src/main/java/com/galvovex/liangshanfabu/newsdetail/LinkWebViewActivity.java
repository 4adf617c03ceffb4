/*
 * Shows an external link in a WebView that is built at runtime inside a frame layout, with back,
 * close and share icons. readArguments fills the url and sharing fields. initViews then adds the
 * user id and device id to vote and invite addresses, may send a logged-out voter to the login
 * screen, asks for camera and microphone access and configures the WebView. loadData loads the
 * final url. Links tapped inside the page go through WebPageClient, and WebChromeProgressClient
 * drives the progress bar. On invite pages an invite code arrives later and replaces the share
 * title. onDestroy tears the WebView down and reports the page as closed.
 */
package com.galvovex.liangshanfabu.newsdetail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.home.presenter.InviteCodePresenter;
import com.galvovex.liangshanfabu.home.view.InviteCodeView;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;
import com.galvovex.liangshanfabu.share.ShareHelper;
import com.galvovex.liangshanfabu.util.ColumnCache;
import com.galvovex.liangshanfabu.util.EventSubmitUtil;
import com.galvovex.liangshanfabu.util.PhoneValidator;
import com.galvovex.liangshanfabu.util.ProcessUtil;
import com.galvovex.mobile.common.StringUtils;
import com.iflytek.speech.Version;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class LinkWebViewActivity extends BaseActivity implements InviteCodeView {

    /**
     * Comes from the arguments but is replaced by the account's user id on vote and invite pages,
     * and is appended raw to vote addresses.
     */
    private String uid;
    private String nickname;
    private InviteCodePresenter invitePresenter;
    private String url;
    private String title;
    private String imageUrl;

    /**
     * Only the exact string "false" hides the share icon; null or any other value shows it.
     */
    private String isHasShare;
    /**
     * Bundle.getInt gives 0 when "theNewsID" is absent, so such pages are counted under id 0.
     */
    private int newsId;
    /**
     * Built in initViews rather than inflated, so it stays null when a logged-out voter is sent to
     * login before it is made.
     */
    private WebView webView;
    private String TAG = "LinkWebViewActivity";
    /**
     * When blank at share time, it is set to url and keeps that value afterwards.
     */
    private String shareUrl;

    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.img_share)
    ImageView imgShare;
    @Bind(R.id.fl_web_view)
    FrameLayout flWebView;
    @Bind(R.id.view_status_bar)
    View view_status_bar;

    private String fullNodeName;
    /**
     * Stays "-1" unless an invite page finds a logged-in account with a member.
     */
    private String inviterUid = "-1";


    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.link_webview_activity;
    }

    /**
     * Back first walks the WebView's own history and closes the activity only when there is no
     * earlier page; close always leaves at once.
     */
    @OnClick({R.id.img_back, R.id.img_close, R.id.img_share})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_back://返回
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.img_close: //关闭
                finish();
                break;
            case R.id.img_share:
                share();
                break;

        }
    }

    @Override
    protected void readArguments(Bundle data) {
        // The key is the upper-case "URL"; initViews calls url.contains without a null check, so
        // this argument must be present.
        url = data.getString("URL");
        title = data.getString("title");
        newsId = data.getInt("theNewsID");
        imageUrl = data.getString("imageUrl");
        fullNodeName = data.getString("fullNodeName");
        isHasShare = data.getString("isHasShare");
        shareUrl = data.getString("shareUrl");
        uid = data.getString("uid");

    }

    @Override
    protected void initViews() {
        // Permissions are requested before any page loads, so a page that uses the camera or
        // microphone can find access already granted.
        invitePresenter = new InviteCodePresenter(context,application,this);
        checkPermissions();
        statusViewBar(view_status_bar);

        // 投票页面：在url后追加uid和dev参数，需要登录而未登录时跳转到登录页
        if (url.contains("vote.html?")){
            if (!StringUtils.isBlank(uid)){
                url = url+uid+"&dev="+application.androidId;
            }else {
                // Takes the text between the last "vType=" and the last "&uid", e.g.
                // "...vType=0&uid=" gives "0"; if "&uid" is missing or comes before vType,
                // substring throws StringIndexOutOfBoundsException.
                String vType = url.substring(url.lastIndexOf("vType=") + "vType=".length(),url.lastIndexOf("&uid"));
                // 投票需要用户登陆
                if (vType!=null&&vType.equals("0")) {
                    // If logged in but the account or member is null, url is left unchanged and
                    // gets no dev parameter.
                    if (ReaderApplication.isLoggedIn) {
                        Account account = ReaderApplication.getInstance().getAccount();
                        if (account != null && account.getMember() != null){
                            uid = account.getMember().getUserid();
                            url = url+uid+"&dev="+application.androidId;
                        }
                    }else {
                        // Returns before the WebView is created, which is why onDestroy has to
                        // handle a null webView.
                        Toast.makeText(this.context, "请登录后再进行投票", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(this, NewLoginActivity.class));
                        finish();
                        return;
                    }
                }else if(!StringUtils.isBlank(uid)) {
                    // 不需要登陆，
                    url = url+uid+"&dev="+application.androidId;
                }else{
                    // With no uid, only the device id is added, e.g. "...&uid=" becomes
                    // "...&uid=&dev=<androidId>".
                    url = url+"&dev="+application.androidId;
                }

            }
        }

        // The account's user id replaces the argument uid here; the code is still requested with
        // the argument uid when there is no account.
        if (url.contains("invite/inviteIndex.html")){
            Account account = ReaderApplication.getInstance().getAccount();
            if (account != null && account.getMember() != null) {
                uid = account.getMember().getUserid();
                inviterUid = account.getMember().getUid();

            }
            invitePresenter.getInviteCode(uid);
        }




        if (isHasShare != null && isHasShare.equals("false")) {
            imgShare.setVisibility(View.GONE);
        } else {
            imgShare.setVisibility(View.VISIBLE);
        }
        imgClose.setVisibility(View.VISIBLE);

        // Created in code and placed in flWebView so onDestroy can detach it from the frame and
        // destroy it.
        webView = new WebView(this);
        flWebView.addView(webView);
        configureWebView();

    }

    @Override
    protected void loadData() {
        Log.i(TAG, TAG + "-url-:" + url);
        // url is the value already rewritten by initViews, with user and device ids added.
        webView.loadUrl(url);

    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void configureWebView() {

        // Uses the custom agent from buildUserAgent, so the server sees the device brand and app
        // version.
        webView.getSettings().setUserAgentString(buildUserAgent());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        if (PhoneValidator.supportsMediaAutoplay()) {
            // 允许媒体无需用户手势即可播放
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webView.getSettings().setDomStorageEnabled(true);

        // Single column layout plus overview mode and wide viewport together scale the page to the
        // screen width.
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true); // 使webview自适应分辨率
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebPageClient());

        webView.setWebChromeClient(new WebChromeProgressClient());
    }

    @Override
    public void onInviteCodeReady(String inviteCode) {
        // The nickname and uid are refreshed from the account even when the code is blank; only a
        // non-blank code changes the share title.
        Account account = ReaderApplication.getInstance().getAccount();
        if (account != null  && account.getMember() != null) {
            nickname = account.getMember().getNickname();
            uid = account.getMember().getUserid();
        }

        if (!StringUtils.isBlank(inviteCode)) {
            title = nickname+"邀请您下载"+ ReaderApplication.getInstance().getResources().getString(R.string.app_name)+"客户端，邀请码为"+inviteCode;
        }

    }


    /**
     * shouldOverrideUrlLoading always returns true, so the WebView never navigates by itself: the
     * marker address closes the page, ".apk" links go to the system, and http or https links load
     * here. Any other scheme is dropped without a sound. The url parameter shadows the activity
     * field, so the field keeps the first address and sharing still uses it.
     */
    private class WebPageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, TAG + "-shouldOverrideUrlLoading-url-" + url);

            if (url.contains("jihuochenggong:///")){
                finish();
            }else if (url.endsWith(".apk")){
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Hands the download to whatever app handles ACTION_VIEW; startActivity throws
                // ActivityNotFoundException if none exists.
                startActivity(intent);
            }else  if (url.startsWith("http://") || url.startsWith("https://")){
                webView.loadUrl(url);
            }

            return true;


        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every finished page, including redirects. A page without an isToApp
            // function just gets a script error inside the page.
            webView.loadUrl("javascript:isToApp(1)");

        }
    }

    private class WebChromeProgressClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar hides only at exactly 100, so any later progress event shows it again.
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                contentInitProgressbar.setVisibility(View.VISIBLE);

            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The share icon is made clickable again on every return to the page.
        imgShare.setClickable(true);
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (flWebView != null) flWebView.removeAllViews();
        flWebView.destroyDrawingCache();
        // the logged-out vote page finishes before it makes its WebView: it showed nothing
        if (webView == null) return;
        // The WebView is already detached from the frame; its cache, history and child views are
        // cleared before destroy, because it must not be touched after destroy.
        webView.destroyDrawingCache();
        // 释放webview占用的资源
        webView.clearCache(true);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
        System.gc();

        // Reached only when the WebView was created, so a logged-out voter who left for login
        // reports no page close.
        onPageClosed(newsId, fullNodeName);

    }

    @Override
    public boolean onSwipeRight(float velocityX, float velocityY) {

        return false;
    }

    public void share() {
        // Passes a null type and leaves the choice of share target to ShareHelper.
        shareTo(null);
    }

    public void shareTo(String type) {

        // The forward is counted and cached before ShareHelper is called, whatever the share then
        // does.
        EventSubmitUtil.getInstance(application).submitForwardEvent("" + newsId, fullNodeName);
        ColumnCache.getInstance(application).recordForward("" + newsId, fullNodeName);

        if (StringUtils.isBlank(shareUrl)) {
            shareUrl = url;
        }
        // The fallback title is stored in the field, so it stays for later shares unless
        // onInviteCodeReady replaces it.
        if (StringUtils.isBlank(title)) {
            title = "链接";
        }
        ShareHelper.getInstance(context).share(title, "", "", imageUrl, shareUrl, type);

    }


    /**
     * Both permissions are always requested together under request code 1, the code that
     * onRequestPermissionsResult checks for.
     */
    private static String[] cameraPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * If either permission is missing, both are requested; when both are already granted, nothing
     * happens.
     */
    private void checkPermissions() {
        // 先检查相机权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // 没有权限,去申请
            ActivityCompat.requestPermissions(this, cameraPermissions, 1);
        } else {
            //有权限，检查录音
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                // 没有权限,去申请
                ActivityCompat.requestPermissions(this, cameraPermissions, 1);
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // grantResults follow the order of cameraPermissions: index 0 is the camera and index
            // 1 the microphone. An empty array, as from a cancelled dialog, shows nothing, and a
            // grant triggers no further action.
            if (grantResults.length > 0 &&
                    grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "您需要开启相机权限", Toast.LENGTH_LONG).show();
                // 没有同意相机权限
                return;
            }

            if (grantResults.length > 1 &&
                    grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "您需要开启录音权限", Toast.LENGTH_LONG).show();
                // 没有同意录音权限
                return;
            }
        }

    }


    /**
     * 生成自定义的UserAgent，附加设备品牌和版本号
     *
     * @return userAgent
     */
    public static String buildUserAgent() {
        // Starts from the system default agent on API 17 and above, or from the "http.agent"
        // property on older devices or when that call throws.
        String ua = "";

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                ua = android.webkit.WebSettings.getDefaultUserAgent(ReaderApplication.getInstance().getApplicationContext());
            } catch (Exception e) {
                ua = System.getProperty("http.agent");
            }
        } else {
            ua = System.getProperty("http.agent");
        }

        StringBuffer sb = new StringBuffer();
        int i = 0;
        for (int length = ua.length(); i < length; ++i) {
            char c = ua.charAt(i);
            if (c > 31 && c < 127) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }

        String sDeviceBrand = Build.BRAND;
        String versionName = com.iflytek.speech.Version.getVersionName();
        // The suffix has no space between "okhttp/3.8.1" and "xyapp", so servers see
        // "okhttp/3.8.1xyapp" as one token.
        ua = sb.toString() + " DeviceBrand/" + sDeviceBrand + " VersionName/" + versionName+" okhttp/3.8.1"+ "xyapp";
        ProcessUtil.logDebug("ua:", ua);
        return ua;
    }

}
