/*
 * Binds the news list activity's two fields to views looked up by id in the source, and sets them
 * back to null on unbind. findRequiredView throws if the layout lacks either id. castView turns
 * the found view into the field's type, so a view of another type also fails at bind time.
 */
package com.galvovex.liangshanfabu.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeServiceNewsListActivity$$ViewBinder<T extends HomeServiceNewsListActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		target.lvHomeServiceNewlist = finder.castView(finder.findRequiredView(source, R.id.lv_home_service_newlist, "field 'lvHomeServiceNewlist'"), R.id.lv_home_service_newlist, "field 'lvHomeServiceNewlist'");
		target.contentInitProgressbar = finder.castView(finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'"), R.id.content_init_progressbar, "field 'contentInitProgressbar'");
	}

	@Override
	public void unbind(T target) {
		// After unbind both fields are null, so the activity must not touch them until it is bound
		// again.
		target.lvHomeServiceNewlist = null;
		target.contentInitProgressbar = null;
	}
}
