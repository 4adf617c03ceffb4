/*
 * Shows a titled web page whose title and url come from the launch intent's Ces bundle, with a
 * progress bar driven by the web clients. Unlike the other web screens, all setup happens in
 * loadData, in this order: status bar view, button types, title text, clients, JavaScript and
 * default encoding, then adding the web view and loading the url. After each page finishes, the
 * page's isNight function is called with the nightMode flag.
 */
package com.galvovex.liangshanfabu.home.ui;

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
import com.galvovex.liangshanfabu.widget.TypefaceTextViewInCircle;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class LeadmessageActivity extends WebViewBaseActivity {
	@Bind(R.id.view_status_bar)
	View view_status_bar;
	@Bind(R.id.content_init_progressbar)
	MaterialProgressBar contentInitProgressbar;
	@Bind(R.id.fl_about_us)
	FrameLayout flAboutUs;
	@Bind(R.id.tv_home_title)
	TypefaceTextViewInCircle tv_home_title;
	private boolean nightMode;

	@Override
	protected void readArguments(Bundle bundle) {
	}

	@Override
	protected void loadData() {
		statusViewBar(view_status_bar);
		setLeftButtonType(1);
		setRightButtonType(2);
		// getBundleExtra returns null when the intent has no Ces bundle, and the chained getString
		// then throws NullPointerException. A missing title or url key just gives null.
		String title = getIntent().getBundleExtra("Ces").getString("title");
		String url = getIntent().getBundleExtra("Ces").getString("url");
		tv_home_title.setText(title);
		webView.setWebViewClient(new LeadWebViewClient());
		webView.setWebChromeClient(new LeadProgressChromeClient());
		WebSettings settings = webView.getSettings();
		// JavaScript must be enabled for the isNight call made in onPageFinished to run.
		settings.setJavaScriptEnabled(true);
		// GBK applies only to pages that declare no encoding of their own.
		settings.setDefaultTextEncodingName("GBK");
		flAboutUs.addView(webView);
		webView.loadUrl(url);
	}

	@Override
	protected String getTitleText() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_leadmessage;
	}

	@Override
	protected boolean hasTitleBar() {
		return false;
	}

	@Override
	protected boolean hasStatusBar() {
		return true;
	}

	private class LeadWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			contentInitProgressbar.setVisibility(View.VISIBLE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i(TAG, TAG + "-shouldOverrideUrlLoading-url-" + url);
			// Every link is loaded in this same web view, and returning true tells WebView the app
			// has handled it.
			webView.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (!nightMode) {
				nightMode = false;
			} else if (nightMode) {
				nightMode = true;
			}
			// Runs isNight(false) or isNight(true) in the finished page. It has an effect only if
			// the page defines isNight.
			view.loadUrl("javascript:isNight(" + nightMode + ")");
		}
	}

	private class LeadProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Any value below 100 keeps the bar shown; only 100 hides it.
			if (newProgress == 100) {
				contentInitProgressbar.setVisibility(View.GONE);
			} else {
				contentInitProgressbar.setVisibility(View.VISIBLE);
			}
		}
	}

}
