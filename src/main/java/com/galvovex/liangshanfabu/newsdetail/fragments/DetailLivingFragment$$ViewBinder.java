/*
 * Wires the views of a DetailLivingFragment. bind finds four required views in the source by id,
 * casts three of them to their field types and stores all four on the target. It also sends clicks
 * on the new-data button to the target's onClick. unbind sets the same four fields back to null,
 * so the fragment must not touch them after that.
 */
package com.galvovex.liangshanfabu.newsdetail.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.liangshanfabu.R;

public class DetailLivingFragment$$ViewBinder<T extends com.galvovex.liangshanfabu.newsdetail.fragments.DetailLivingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.seeDetailLivingList = finder.castView(finder.findRequiredView(source, R.id.see_detail_living_list, "field 'seeDetailLivingList'"), R.id.see_detail_living_list, "field 'seeDetailLivingList'");
    target.empty = finder.castView(finder.findRequiredView(source, R.id.empty, "field 'empty'"), R.id.empty, "field 'empty'");
    target.mdProLivingProgressbar = finder.castView(finder.findRequiredView(source, R.id.md_pro_living_progressbar, "field 'mdProLivingProgressbar'"), R.id.md_pro_living_progressbar, "field 'mdProLivingProgressbar'");
    view = finder.findRequiredView(source, R.id.newdata_btn, "field 'newdataBtn' and method 'onClick'");
    target.newdataBtn = view;
    // The debouncing listener ignores a click that comes right after one it has just handled, so a
    // quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.seeDetailLivingList = null;
    target.empty = null;
    target.mdProLivingProgressbar = null;
    target.newdataBtn = null;
  }
}
