/*
 * Fills a ReCommendAtlasAdapter.ViewHolder from one grid cell. bind finds the required image and
 * title views by id, casts them to the holder's field types and stores them; unbind sets both
 * fields to null. The holder's constructor starts this binding through ButterKnife.bind for each
 * newly inflated cell.
 */
package com.galvovex.liangshanfabu.newsdetail.fragments;

import butterknife.ButterKnife;

import com.galvovex.liangshanfabu.R;

public class ImageRecommendViewerFragment$ReCommendAtlasAdapter$ViewHolder$$ViewBinder<T extends com.galvovex.liangshanfabu.newsdetail.fragments.ImageRecommendViewerFragment.ReCommendAtlasAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imageView = finder.castView(finder.findRequiredView(source, R.id.recommendatlas_grid_item_image, "field 'imageView'"), R.id.recommendatlas_grid_item_image, "field 'imageView'");
    target.titleView = finder.castView(finder.findRequiredView(source, R.id.recommendatlas_grid_item_title, "field 'titleView'"), R.id.recommendatlas_grid_item_title, "field 'titleView'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
    target.titleView = null;
  }
}
