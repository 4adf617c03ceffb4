/*
 * Binds the web view fragment's frame, progress bar and back button by id, and nulls the three
 * fields on unbind. The back button's view is looked up once, then both cast into its field and
 * given the click listener.
 */
package com.galvovex.liangshanfabu.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.liangshanfabu.R;

public class HomeWebViewFragment$$ViewBinder<T extends HomeWebViewFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.flHomeWebview = finder.castView(finder.findRequiredView(source, R.id.fl_home_webview, "field 'flHomeWebview'"), R.id.fl_home_webview, "field 'flHomeWebview'");
		target.proNewslist = finder.castView(finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'"), R.id.pro_newslist, "field 'proNewslist'");
		View view;
		view = finder.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
		target.imgbtnWebviewBack = finder.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'");
		// Each accepted click is forwarded to the fragment's onClick, which checks the view id.
		// Clicks that arrive in quick succession are dropped first.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.flHomeWebview = null;
		target.proNewslist = null;
		target.imgbtnWebviewBack = null;
	}
}
