/*
 * Binds the one required grid view of an ImageRecommendViewerFragment, found by id and cast to the
 * field's type, into recommendGridView. unbind clears that field again.
 */
package com.galvovex.liangshanfabu.newsdetail.fragments;

import butterknife.ButterKnife;

import com.galvovex.liangshanfabu.R;

public class ImageRecommendViewerFragment$$ViewBinder<T extends com.galvovex.liangshanfabu.newsdetail.fragments.ImageRecommendViewerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recommendGridView = finder.castView(finder.findRequiredView(source, R.id.imagerecomend_gridview, "field 'recommendGridView'"), R.id.imagerecomend_gridview, "field 'recommendGridView'");
  }

  @Override
  public void unbind(T target) {
    target.recommendGridView = null;
  }
}
