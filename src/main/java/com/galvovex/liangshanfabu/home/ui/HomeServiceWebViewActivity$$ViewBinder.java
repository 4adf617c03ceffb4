/*
 * Binds the web view activity's close button, web view frame and progress bar by id, and nulls all
 * three fields on unbind. The close button is kept as a plain View, so unlike the other two fields
 * it is not cast.
 */
package com.galvovex.liangshanfabu.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.liangshanfabu.R;

public class HomeServiceWebViewActivity$$ViewBinder<T extends HomeServiceWebViewActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.fr_right_subscribe, "field 'imgRightSubmit' and method 'onClick'");
		target.imgRightSubmit = view;
		// The listener ignores clicks that arrive in quick succession and forwards the accepted
		// ones to the activity's onClick, which finishes the screen.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.flHomeWebviewActivity = finder.castView(finder.findRequiredView(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'"), R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'");
		target.contentInitProgressbar = finder.castView(finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'"), R.id.content_init_progressbar, "field 'contentInitProgressbar'");
	}

	@Override
	public void unbind(T target) {
		target.imgRightSubmit = null;
		target.flHomeWebviewActivity = null;
		target.contentInitProgressbar = null;
	}
}
