/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout to views found by id in the source, and
 * clears both references on unbind.
 */
package com.galvovex.liangshanfabu.home.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.liangshanfabu.R;

public class NewszsFragment$$ViewBinder<T extends NewszsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Both lookups are required, so a layout that lacks R.id.recycler or R.id.swp fails to bind,
    // and the error names the quoted field.
    target.recycler = finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    target.swp = finder.castView((View) finder.findRequiredView(source, R.id.swp, "field 'swp'"), R.id.swp, "field 'swp'");
  }

  @Override public void unbind(T target) {
    target.recycler = null;
    target.swp = null;
  }
}
