/*
 * Shows one column as a web page. The arguments give the column, an optional parent column id and
 * the page URL, and the lazy load opens that URL in the inherited webView. The web view is placed
 * into the bound frame during view setup, and every link is loaded inside that same view. The
 * loading bar follows both page starts and the progress reported by the chrome client.
 */
package com.galvovex.liangshanfabu.home.ui.newsFragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.base.WebViewBaseFragment;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsWebViewFragment extends WebViewBaseFragment {
    @Bind(R.id.fl_news_webview)
    FrameLayout flNewsWebview;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
    @Bind(R.id.video_titless)
    LinearLayout video_titless;
    @Bind(R.id.top_tit)
    TypefaceTextView top_tit;

    private Column column = null;
    private String columnName = "";
    protected int parentColumnId = 0;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.news_webview_fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // The bundle must carry a "column" entry, because the column's name is read below without
        // a check.
        column = (Column) bundle.getSerializable("column");
        parentColumnId = bundle.containsKey("theParentColumnID") ? bundle
                .getInt("theParentColumnID") : 0;
        // This is null when the bundle has no "URL" key, and loadData passes it to loadUrl
        // unchanged.
        url = bundle.getString("URL");

        columnName = column.getColumnName();
    }

    @Override
    public void showLoading() {
        proNewslist.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        webView.loadUrl(url);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onNoMoreData() {
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Both clients are attached before the web view is placed into flNewsWebview.
        webView.setWebViewClient(new PageViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        flNewsWebview.addView(webView);
    }

    private class PageViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shows the bar for each new page, including links loaded through
            // shouldOverrideUrlLoading.
            proNewslist.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, TAG + "-shouldOverrideUrlLoading-url-" + url);

            // Every link, whatever its scheme, is loaded in this same view; returning true tells
            // WebView that the request has been handled.
            webView.loadUrl(url);

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // At 100 the bar is hidden, and any lower value shows it again. The null checks cover
            // callbacks that arrive after unbind has cleared proNewslist.
            if (newProgress == 100) {
                if (proNewslist != null)
                    proNewslist.setVisibility(View.GONE);
            } else {
                if (proNewslist != null) {
                    proNewslist.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
