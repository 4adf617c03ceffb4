/*
 * Owns the web view's lifetime: it is built in initViews and destroyed in onDestroy before the
 * base class's own teardown.
 */
package com.galvovex.liangshanfabu.base;

import android.webkit.WebView;

/**
 * A screen around one web page: initViews() creates {@link #webView} (subclasses call super,
 * then add it to their layout) and loadData() loads the page.
 */
public abstract class WebViewBaseActivity extends BaseActivity {
    protected WebView webView;

    @Override
    protected void initViews() {
        webView = new WebView(this);
    }

    @Override
    protected void onDestroy() {
        // Null when initViews never ran, in which case destroy is skipped.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
