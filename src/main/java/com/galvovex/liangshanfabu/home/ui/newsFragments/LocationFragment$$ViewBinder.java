/*
 * Copies five views out of the fragment's inflated layout into its bound fields and clears them
 * again. bind looks each one up by resource id as a required view, casts it to the field's
 * declared widget type and assigns it; unbind nulls the same fields so the fragment keeps no views
 * after teardown.
 */
package com.galvovex.liangshanfabu.home.ui.newsFragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.widget.TypefaceTextView;
import com.galvovex.liangshanfabu.widget.TypefaceTextViewInCircle;

public class LocationFragment$$ViewBinder<T extends com.galvovex.liangshanfabu.home.ui.newsFragments.LocationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the given description, when the id is missing, so a layout
    // without any of these ids stops binding at that view.
    view = (View) finder.findRequiredView(source, R.id.sxqh, "field 'sxqh'");
    target.sxqh = (RelativeLayout) finder.castView(view, R.id.sxqh, "field 'sxqh'");
    view = (View) finder.findRequiredView(source, R.id.switchs, "field 'switchs'");
    target.switchs = (TypefaceTextView) finder.castView(view, R.id.switchs, "field 'switchs'");
    view = (View) finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = (TypefaceTextViewInCircle) finder.castView(view, R.id.city, "field 'city'");
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    view = (View) finder.findRequiredView(source, R.id.swp, "field 'swp'");
    target.swp = (SwipeRefreshLayout) finder.castView(view, R.id.swp, "field 'swp'");
  }

  @Override
  public void unbind(T target) {
    target.sxqh = null;
    target.switchs = null;
    target.city = null;
    target.recycler = null;
    target.swp = null;
  }
}
