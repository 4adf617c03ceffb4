/*
 * Shows a launch cover taken from the app config cached under the app id. Depending on the
 * config's page type, it displays a web page in a WebView, a remote image through Glide, or the
 * bundled splash drawable. The WebView is built in code in initViews and placed inside the bound
 * frame layout, and showCover relies on that instance. The back button finishes the screen.
 * onDestroy detaches the WebView and destroys it.
 */
package com.galvovex.liangshanfabu.memberCenter.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.view.VideoView;
import com.galvovex.liangshanfabu.welcome.beans.ConfigResponse;
import com.galvovex.mobile.common.StringUtils;

/**
 * 启动封面——图片或H5页面
 */
public class CoverNewsActivity extends BaseActivity {

    @Bind(R.id.covernews_image)
    ImageView imageView;
    @Bind(R.id.covernews_video)
    VideoView videoView;
    @Bind(R.id.covernews_webview)
    FrameLayout webViewFrameLayout;
    @Bind(R.id.covernews_back)
    ImageView back;

    private WebView webView;

    @Override
    protected void initViews() {
        webView = new WebView(this);
        webViewFrameLayout.addView(webView);
    }

    @Override
    protected void initData() {
        loadCachedConfig();
    }

    /**
     * 返回
     */
    @OnClick({R.id.covernews_back})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.covernews_back:
                finish();
                break;
        }
    }

    private void loadCachedConfig() {
        // A missing entry, an empty string, or the text "null" in any case all count as no config.
        // An objectFromData result of null also leads to the splash.
        String cached = cache.getAsString("cache_config_appID_" + ReaderApplication.appId);
        ConfigResponse configResponse = null;
        if (cached != null && !"null".equalsIgnoreCase(cached) && cached.length() > 0) {
            configResponse = ConfigResponse.objectFromData(cached);
        }
        if (configResponse == null){
            videoView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.splash);
        }else {
            showCover(configResponse);
        }
    }

    private void showCover(ConfigResponse bean) {
        String coverUrl = null;
        // Type 1 is a web page and type 0 is an image; any other type leaves the layout as it is.
        switch (bean.getPageType()) {
            case 1:
                String pageUrl = bean.getPageUrl();
                // "http" as a prefix also admits https URLs. Without a usable URL, nothing on
                // screen changes.
                if (!StringUtils.isBlank(pageUrl) && pageUrl.startsWith("http")) {
                    imageView.setVisibility(View.GONE);
                    webViewFrameLayout.setVisibility(View.VISIBLE);
                    setupWebViewClient(webView);
                    webView.loadUrl(pageUrl);
                }
                break;
            case 0:
                // The cover URL falls back from big to middle to small. The first one that is not
                // blank is used.
                coverUrl = bean.getPicUrlBig();
                if (StringUtils.isBlank(coverUrl)) {
                    coverUrl = bean.getPicUrlMiddle();
                }
                if (StringUtils.isBlank(coverUrl)) {
                    coverUrl = bean.getPicSmall();
                }
                if (StringUtils.isBlank(coverUrl)) {
                    // Only the drawable is set here; the visibility of the image and video views
                    // is not changed.
                    imageView.setImageResource(R.drawable.splash);
                } else {
                    videoView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    // The application context ties the request to the app lifecycle rather than
                    // this activity. The splash shows until the image arrives, and
                    // DiskCacheStrategy.ALL keeps it on disk for later launches.
                    Glide.with(getApplicationContext()).load(coverUrl).placeholder(R.drawable.splash).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                }
                break;
            default:
                break;
        }
    }

    protected void setupWebViewClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView, and returning true stops the system
                // from handling the URL itself.
                view.loadUrl(url);
                return true;
            }

        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.destroyDrawingCache();
        }
        if (webViewFrameLayout != null) {
            // The WebView is removed from its container before destroy is called on it.
            webViewFrameLayout.removeAllViews();
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {

    }

    @Override
    protected boolean showBackButton() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.covernews_activity;
    }

    @Override
    protected boolean useTranslucentBar() {
        return false;
    }

}
