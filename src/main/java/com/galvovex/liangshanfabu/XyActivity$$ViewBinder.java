/*
 * ButterKnife binder that finds three views by id in the source and assigns them to XyActivity's
 * fields, casting the two typed ones. findRequiredView fails if an id is missing. unbind sets the
 * same three fields back to null.
 */
package com.galvovex.liangshanfabu;

import butterknife.ButterKnife;

public class XyActivity$$ViewBinder<T extends XyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.flAboutUs = finder.castView(finder.findRequiredView(source, R.id.fl_about_us, "field 'flAboutUs'"), R.id.fl_about_us, "field 'flAboutUs'");
        target.contentInitProgressbar = finder.castView(finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'"), R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        target.view_status_bar = finder.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    }

    @Override
    public void unbind(T target) {
        target.flAboutUs = null;
        target.contentInitProgressbar = null;
        target.view_status_bar = null;
    }
}
