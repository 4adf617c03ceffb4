/*
 * Looks up the four views of BindPhoneActivity in the given source by their ids and stores each
 * one, cast to its field's type, in the target. The send-code and confirm buttons also get a
 * debouncing click listener that forwards to the target's single onClick. The quoted strings only
 * name the field or method in the error raised when a required view is absent. unbind clears the
 * same four fields.
 */
package com.galvovex.liangshanfabu.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.liangshanfabu.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_phone, "field 'bindPhone'");
    target.bindPhone = finder.castView(view, R.id.bind_phone, "field 'bindPhone'");
    view = finder.findRequiredView(source, R.id.bind_sms_code, "field 'binSmsCode'");
    target.binSmsCode = finder.castView(view, R.id.bind_sms_code, "field 'binSmsCode'");
    // One lookup serves two purposes: the view is stored in the field and also receives the click
    // listener.
    view = finder.findRequiredView(source, R.id.bind_get_sms, "field 'getSms' and method 'onClick'");
    target.getSms = finder.castView(view, R.id.bind_get_sms, "field 'getSms'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.bind_ok, "field 'bindOk' and method 'onClick'");
    target.bindOk = finder.castView(view, R.id.bind_ok, "field 'bindOk'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.bindPhone = null;
    target.binSmsCode = null;
    target.getSms = null;
    target.bindOk = null;
  }
}
