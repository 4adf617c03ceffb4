/*
 * Opens a url from the launch bundle in the base class's web view and shows a progress bar while
 * pages load. A close button ends the activity. readArguments takes the title and url, initViews
 * attaches the two web clients and adds the web view to the frame, and loadData loads the url.
 * Both clients drive contentInitProgressbar: a page start shows it, and progress reaching 100
 * hides it.
 */
package com.galvovex.liangshanfabu.home.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.base.WebViewBaseActivity;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeServiceWebViewActivity extends WebViewBaseActivity {
	@Bind(R.id.fr_right_subscribe)
	View imgRightSubmit;
	@Bind(R.id.fl_home_webview_activity)
	FrameLayout flHomeWebviewActivity;
	@Bind(R.id.content_init_progressbar)
	MaterialProgressBar contentInitProgressbar;
	private String columnName;
	private String url;

	@Override
	protected void readArguments(Bundle bundle) {
		columnName = bundle.getString("columnName");
		url = bundle.getString("url");
	}

	@Override
	protected String getTitleText() {
		return columnName;
	}

	@Override
	protected void initViews() {
		// The base setup runs first, because webView is configured and added to the frame right
		// after it.
		super.initViews();
		// The close button is made visible here rather than being left to the layout.
		imgRightSubmit.setVisibility(View.VISIBLE);
		webView.setWebViewClient(new PageWebViewClient());
		webView.setWebChromeClient(new ProgressWebChromeClient());
		flHomeWebviewActivity.addView(webView);
	}

	@Override
	protected void loadData() {
		webView.loadUrl(url);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.home_service_webview_activity;
	}

	@Override
	public boolean onSwipeRight(float xDown, float yDown) {
		return false;
	}

	private class PageWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			contentInitProgressbar.setVisibility(View.VISIBLE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i(TAG, TAG + "-shouldOverrideUrlLoading-url-" + url);
			// Every link, whatever its scheme, is loaded in this same web view. Returning true
			// tells WebView the app has handled the navigation.
			webView.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
		}

	}

	private class ProgressWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Any value below 100 keeps the bar shown, so a load that stops short of 100 leaves it
			// visible.
			if (newProgress == 100) {
				contentInitProgressbar.setVisibility(View.GONE);
			} else {
				contentInitProgressbar.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected boolean hasTitleBar() {
		return false;
	}

	@Override
	protected boolean hasStatusBar() {
		return true;
	}

	@OnClick({R.id.fr_right_subscribe})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fr_right_subscribe:
				// The close button just finishes the activity without going back through the web
				// history.
				finish();
				break;
		}
	}
}
