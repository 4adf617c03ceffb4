/*
 * Binds ZsdeialActivity's list and title views by id from its layout, casting each one to its
 * field type, and clears both fields again on unbind.
 */
package com.galvovex.liangshanfabu.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.widget.TypefaceTextViewInCircle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ZsdeialActivity$$ViewBinder<T extends ZsdeialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.recyview, "field 'recycler'");
    target.recycler = (XRecyclerView) finder.castView(view, R.id.recyview, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tv_home_title'");
    target.tv_home_title = (TypefaceTextViewInCircle) finder.castView(view, R.id.tv_home_title, "field 'tv_home_title'");
  }

  @Override
  public void unbind(T target) {
    // Nulls both references so the activity no longer holds its views after unbinding.
    target.recycler = null;
    target.tv_home_title = null;
  }
}
