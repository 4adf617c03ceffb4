/*
 * ButterKnife binder for ZCActivity. bind looks up three views in the source by resource id and
 * stores them in the activity's fields, and unbind clears those fields again. A missing view makes
 * findRequiredView fail, with the quoted field name in its message.
 */
package com.galvovex.liangshanfabu.memberCenter.ui;

import butterknife.ButterKnife;

import com.galvovex.liangshanfabu.R;

public class ZCActivity$$ViewBinder<T extends com.galvovex.liangshanfabu.memberCenter.ui.ZCActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.flAboutUs = finder.castView(finder.findRequiredView(source, R.id.fl_about_us, "field 'flAboutUs'"), R.id.fl_about_us, "field 'flAboutUs'");
    target.contentInitProgressbar = finder.castView(finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'"), R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    // view_status_bar is a plain View, so the result is stored without a castView step.
    target.view_status_bar = finder.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the released views be collected; the activity must not use them
    // after unbind.
    target.flAboutUs = null;
    target.contentInitProgressbar = null;
    target.view_status_bar = null;
  }
}
