/*
 * Shows a url in the base fragment's web view, with a progress bar and an in-page back button.
 * readArguments reads the url and column id, initViewsAndEvents installs the two clients and adds
 * the web view to the frame, and loadData loads the url. HomeWebViewClient keeps web links inside
 * the view, hands apk links to the system, and after each page makes the back button visible only
 * while history exists.
 */
package com.galvovex.liangshanfabu.home.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.base.WebViewBaseFragment;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeWebViewFragment extends WebViewBaseFragment {
	@Bind(R.id.imgbtn_webview_back)
	ImageButton imgbtnWebviewBack;
	@Bind(R.id.pro_newslist)
	MaterialProgressBar proNewslist;
	@Bind(R.id.fl_home_webview)
	FrameLayout flHomeWebview;
	private String url;
	private int columnId = 0;

	@Override
	protected void readArguments(Bundle bundle) {
		url = bundle.getString("url");
		// Unlike the list activity, thisAttID is read here directly as an int; a missing key gives
		// 0.
		columnId = bundle.containsKey("thisAttID") ? bundle.getInt("thisAttID")
				: 0;
	}

	//show loading
	@Override
	public void showLoading() {
		proNewslist.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoading() {
		proNewslist.setVisibility(View.GONE);
	}

	//load failed
	@Override
	public void showError(String msg) {
		proNewslist.setVisibility(View.GONE);
	}

	@Override
	public void onStopLoading() {
		proNewslist.setVisibility(View.GONE);
	}


	@Override
	protected void loadData() {
		webView.loadUrl(url);
	}

	@Override
	protected void initViewsAndEvents() {
		super.initViewsAndEvents();
		webView.setWebViewClient(new HomeWebViewClient());
		webView.setWebChromeClient(new HomeProgressChromeClient());
		flHomeWebview.addView(webView);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.home_webview_fragment;
	}

	@OnClick({R.id.imgbtn_webview_back})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imgbtn_webview_back:
				//返回键
				if (webView.canGoBack()) {
					webView.goBack();// 返回前一个页面
				} else {
					// When no history is left, the button hides itself instead of leaving the
					// fragment.
					imgbtnWebviewBack.setVisibility(View.GONE);
				}
				break;
		}
	}

	private class HomeProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Any value below 100 keeps the bar shown; only 100 hides it.
			if (newProgress == 100) {
				proNewslist.setVisibility(View.GONE);
			} else {
				proNewslist.setVisibility(View.VISIBLE);
			}
		}
	}

	private class HomeWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i(TAG, TAG + "-shouldOverrideUrlLoading-url-" + url);
			// A url ending in .apk is not loaded. It is sent out as an ACTION_VIEW intent, and
			// startActivity throws ActivityNotFoundException if nothing on the device can handle
			// it.
			if (url.endsWith(".apk")) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			} else {
				// Other urls load in place only for http and https. Any other scheme is dropped,
				// because the true returned below stops WebView from loading it itself.
				if (url.startsWith("http://") || url.startsWith("https://"))
					webView.loadUrl(url);
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// show the back button only while there is history to go back to
			imgbtnWebviewBack.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
		}
	}
}
