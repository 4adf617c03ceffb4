/*
 * Binds FirstpopActivity's fields tv_cancel, tv_ok and dy to the views with those ids found in
 * source. findRequiredView fails if any of the three is absent. unbind nulls the same three fields
 * so the activity no longer holds its views.
 */
package com.galvovex.liangshanfabu.welcome.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.liangshanfabu.R;

public class FirstpopActivity$$ViewBinder<T extends FirstpopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    view = finder.findRequiredView(source, R.id.dy, "field 'dy'");
    target.dy = finder.castView(view, R.id.dy, "field 'dy'");
  }

  @Override public void unbind(T target) {
    target.tv_cancel = null;
    target.tv_ok = null;
    target.dy = null;
  }
}
