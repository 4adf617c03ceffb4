/*
 * Shows a web page loaded from application.baseUrl plus "other/privacy.html" inside a WebView that
 * the base activity provides. initViews installs the page and progress clients, enables
 * JavaScript, and places the WebView in flAboutUs; loadData then starts the load and relies on
 * that setup. PageWebViewClient keeps every followed link in this same WebView and shows the
 * progress bar when a page starts. After each page finishes, it passes the saved night-mode flag
 * to the page's isNight script. ProgressWebChromeClient hides the progress bar once loading
 * reaches 100 and shows it otherwise.
 */
package com.galvovex.liangshanfabu.memberCenter.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.base.WebViewBaseActivity;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 隐私政策页面
 */
public class ZCActivity extends WebViewBaseActivity {
    @Bind(R.id.fl_about_us)
    FrameLayout flAboutUs;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    private boolean nightMode;
    @Bind(R.id.view_status_bar)
    View view_status_bar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zc;
    }

    @Override
    protected String getTitleText() {
        return "隐私政策";
    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected void readArguments(Bundle bundle) {

    }

    @Override
    protected void initViews() {
        super.initViews();
        statusViewBar(view_status_bar);
        setLeftButtonType(1);
        setRightButtonType(2);
        // Read once, from the "NightModeMsg" preferences file (mode 0 is private) under key
        // "nightState", defaulting to false. Changes made later elsewhere are not picked up until
        // initViews runs again.
        nightMode = context.getSharedPreferences("NightModeMsg", 0).getBoolean("nightState", false);

        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressWebChromeClient());
        WebSettings settings = webView.getSettings();
        // 设置支持javascript
        settings.setJavaScriptEnabled(true);

        // Used to decode pages that declare no charset of their own.
        settings.setDefaultTextEncodingName("GBK");
        // The WebView is added to the layout here, so it appears inside the fl_about_us frame.
        flAboutUs.addView(webView);
    }

    @Override
    protected void loadData() {
        // This is plain concatenation with no separator added, so baseUrl must already end in a
        // slash for the path to read baseUrl/other/privacy.html.
        webView.loadUrl(application.baseUrl + "other/privacy.html");
    }


    private class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, TAG + "-shouldOverrideUrlLoading-url-" + url);
            // Returning true after loading the link here means the system does not handle it as
            // well. Links therefore stay inside this WebView instead of opening another app.
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shown on each page start, including links followed inside the page;
            // onProgressChanged hides it again.
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!nightMode) {
                nightMode = false;
            } else if (nightMode) {
                nightMode = true;
            }
            // Calls the page's own isNight function with the literal true or false, for example
            // "javascript:isNight(true)". This needs the JavaScript setting made in initViews and
            // only has an effect if the loaded page defines isNight.
            view.loadUrl("javascript:isNight(" + nightMode + ")");
        }

    }

    private class ProgressWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebChromeClient reports progress from 0 to 100, so only a fully loaded page hides
            // the bar.
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }
}
