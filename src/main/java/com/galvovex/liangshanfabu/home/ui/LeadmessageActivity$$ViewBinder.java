/*
 * Binds the lead message activity's web frame, progress bar, status bar view and title text by id,
 * and nulls all four fields on unbind. The status bar view is kept as a plain View, so unlike the
 * others it is not cast.
 */
package com.galvovex.liangshanfabu.home.ui;

import butterknife.ButterKnife;

import com.galvovex.liangshanfabu.R;

public class LeadmessageActivity$$ViewBinder<T extends LeadmessageActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		target.flAboutUs = finder.castView(finder.findRequiredView(source, R.id.fl_about_us, "field 'flAboutUs'"), R.id.fl_about_us, "field 'flAboutUs'");
		target.contentInitProgressbar = finder.castView(finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'"), R.id.content_init_progressbar, "field 'contentInitProgressbar'");
		target.view_status_bar = finder.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
		target.tv_home_title = finder.castView(finder.findRequiredView(source, R.id.tv_home_title, "field 'tv_home_title'"), R.id.tv_home_title, "field 'tv_home_title'");
	}

	@Override
	public void unbind(T target) {
		// After unbind these fields are null, so they must not be used until the next bind.
		target.flAboutUs = null;
		target.contentInitProgressbar = null;
		target.view_status_bar = null;
		target.tv_home_title = null;
	}
}
