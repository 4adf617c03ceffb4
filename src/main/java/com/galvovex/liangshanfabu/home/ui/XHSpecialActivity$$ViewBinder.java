/*
 * Copies the activity's five views out of the inflated layout into its package-visible fields, and
 * clears them again on unbind. bind looks up each id as a required view and then casts it to the
 * field's type. The quoted field names are used in the error text when a view is missing or has
 * the wrong type.
 */
package com.galvovex.liangshanfabu.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class XHSpecialActivity$$ViewBinder<T extends XHSpecialActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each find-then-cast pair makes a missing id fail here at bind time, instead of surfacing later
   * as a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.special_activity_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.special_activity_lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'progress'");
    target.progress = finder.castView(view, R.id.content_init_progressbar, "field 'progress'");
    view = finder.findRequiredView(source, R.id.special_back, "field 'back'");
    target.back = finder.castView(view, R.id.special_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.special_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.special_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.special_share, "field 'share'");
    target.share = finder.castView(view, R.id.special_share, "field 'share'");
  }

  /**
   * Nulls the same five fields that bind set, so none of them outlives the unbind call.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.progress = null;
    target.back = null;
    target.titleView = null;
    target.share = null;
  }
}
