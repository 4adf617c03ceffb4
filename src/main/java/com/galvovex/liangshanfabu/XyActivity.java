/*
 * Screen that shows the user agreement page in a WebView. initViews reads the night mode flag from
 * the "NightModeMsg" preferences, installs a page client and a progress client, and places the
 * WebView in the frame layout. loadData opens apiUrl plus "other/protocol.html". The progress bar
 * shows while a page loads and hides at 100 percent. After each page finishes, the night flag is
 * passed to the page's isNight JavaScript function.
 */
package com.galvovex.liangshanfabu;

import android.content.Context;
import android.content.SharedPreferences;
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

import com.galvovex.liangshanfabu.base.WebViewBaseActivity;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 协议activity
 */
public class XyActivity extends WebViewBaseActivity {

    private boolean isNight;
    @Bind(R.id.fl_about_us)
    FrameLayout flAboutUs;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.view_status_bar)
    View view_status_bar;

    @Override
    protected void loadData() {
        // The relative path is appended as is, so apiUrl has to end with a slash.
        webView.loadUrl(application.apiUrl + "other/protocol.html");
    }

    @Override
    protected void readArguments(Bundle extras) {

    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "用户协议";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xy;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        statusViewBar(view_status_bar);
        setLeftButtonType(1);
        setRightButtonType(2);

        //获取日夜间模式
        SharedPreferences readerSP = application.getSharedPreferences("NightModeMsg", Context.MODE_PRIVATE);
        // Defaults to day mode when no value is stored.
        isNight = readerSP.getBoolean("nightState", false);
        webView.setWebViewClient(new PageViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // GBK is used only for pages that declare no encoding of their own.
        settings.setDefaultTextEncodingName("GBK");
        flAboutUs.addView(webView);
    }

    private class PageViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, TAG + "-shouldOverrideUrlLoading-url-" + url);
            // Every link opens inside this same WebView; returning true tells the WebView that the
            // app has handled the URL.
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!isNight) {
                isNight = false;
            } else {
                if (isNight)
                    isNight = true;
            }
            // Calls the page's isNight function with the flag, e.g. "javascript:isNight(true)" in
            // night mode; the page must define that function.
            view.loadUrl("javascript:isNight(" + isNight + ")");
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 percent the page counts as loaded; any lower value shows the bar again.
            if (newProgress == 100) {
                // 网页加载完成
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                // 加载中
                contentInitProgressbar.setVisibility(View.VISIBLE);

            }
        }
    }
}
