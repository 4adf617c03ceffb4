/*
 * Binds ZsbottomActivity's two layout views for ButterKnife: bind finds each required view by id
 * in source and casts it into the target's field, and unbind sets both fields back to null.
 */
package com.galvovex.liangshanfabu.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.widget.TypefaceTextViewInCircle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ZsbottomActivity$$ViewBinder<T extends ZsbottomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The quoted field name only labels the error raised when the view is absent or of another
    // type.
    target.recybq = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recybq, "field 'recybq'"), R.id.recybq, "field 'recybq'");
    target.tv_home_title = (TypefaceTextViewInCircle) finder.castView((View) finder.findRequiredView(source, R.id.tv_home_title, "field 'tv_home_title'"), R.id.tv_home_title, "field 'tv_home_title'");
  }

  @Override public void unbind(T target) {
    target.recybq = null;
    target.tv_home_title = null;
  }
}
