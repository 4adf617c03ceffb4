/*
 * Builds the fragment's web view with JavaScript turned on, and destroys it when the fragment is
 * destroyed.
 */
package com.galvovex.liangshanfabu.base;

import android.webkit.WebView;

/**
 * A fragment around one web page: initViewsAndEvents() creates {@link #webView} (subclasses call
 * super, then add it to their layout) and loadData() loads the page. Other hooks as BaseFragment.
 */
public abstract class WebViewBaseFragment extends BaseFragment {
    protected WebView webView;

    @Override
    protected void initViewsAndEvents() {
        // Uses the activity field as context, since a fragment is not itself a Context.
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onDestroy() {
        // Skipped when initViewsAndEvents never ran.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
