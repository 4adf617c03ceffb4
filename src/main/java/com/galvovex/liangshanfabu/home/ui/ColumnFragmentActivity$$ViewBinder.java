/*
 * Binds the column screen's title text, right-hand title button, title bar layout and status-bar
 * spacer from the inflated layout onto the activity's fields. Each view is looked up as required,
 * so a layout without one of these ids fails at bind time rather than leaving a field null.
 */
package com.galvovex.liangshanfabu.home.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.liangshanfabu.R;

public class ColumnFragmentActivity$$ViewBinder<T extends ColumnFragmentActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tvHomeTitle'");
    target.tvHomeTitle = finder.castView(view, R.id.tv_home_title, "field 'tvHomeTitle'");
    view = finder.findRequiredView(source, R.id.title_submit, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.title_submit, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'title_bar_layout'");
    target.title_bar_layout = view;
    view = finder.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    target.view_status_bar = view;
  }

  /**
   * Clears the same four fields that bind set, so the activity stops holding views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.tvHomeTitle = null;
    target.rightBtn = null;
    target.title_bar_layout = null;
    target.view_status_bar = null;
  }
}
