/*
 * Binds SearchSubscribeColumnActivity's keyword field, search and clear buttons, result list,
 * no-result panel and loading mask to views found by id in the source. The search and clear
 * buttons get listeners that forward to the activity's onClick, and unbind nulls all six
 * references.
 */
package com.galvovex.liangshanfabu.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;
import com.galvovex.liangshanfabu.widget.TypefaceEditText;

public class SearchSubscribeColumnActivity$$ViewBinder<T extends SearchSubscribeColumnActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view holds the current button through lookup, cast and listener setup, and is then reused
    // for the clear button.
    View view;
    // The description names both the field and the method because this view serves both. A missing
    // id fails binding with this text.
    view = finder.findRequiredView(source, R.id.bt_searchcolumn_searchbt, "field 'imgSearchBtn' and method 'onClick'");
    target.imgSearchBtn = finder.castView(view, R.id.bt_searchcolumn_searchbt, "field 'imgSearchBtn'");
    // Both buttons route to onClick, which switches on the view id. Debouncing ignores rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No listener is set on the keyword field here; the activity attaches its editor-action
    // handler in initViews.
    target.etKeyWord = finder.castView(finder.findRequiredView(source, R.id.et_searchcolumn_keyword, "field 'etKeyWord'"), R.id.et_searchcolumn_keyword, "field 'etKeyWord'");
    // The clear button follows the same steps as the search button, and its click also reaches the
    // shared onClick.
    view = finder.findRequiredView(source, R.id.bt_searchcolumn_clearbt, "field 'imgClearBtn' and method 'onClick'");
    target.imgClearBtn = finder.castView(view, R.id.bt_searchcolumn_clearbt, "field 'imgClearBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The result list, no-result panel and loading mask are bound as fields only; the activity
    // switches their visibility when a search starts and when it ends.
    target.lvSearchResult = finder.castView(finder.findRequiredView(source, R.id.lv_searchcolumn_searchresult, "field 'lvSearchResult'"), R.id.lv_searchcolumn_searchresult, "field 'lvSearchResult'");
    target.llSearchNoResult = finder.castView(finder.findRequiredView(source, R.id.ll_searchcolumn_no_result, "field 'llSearchNoResult'"), R.id.ll_searchcolumn_no_result, "field 'llSearchNoResult'");
    target.llSearchLoading = finder.castView(finder.findRequiredView(source, R.id.ll_searchcolumn_loading_mask, "field 'llSearchLoading'"), R.id.ll_searchcolumn_loading_mask, "field 'llSearchLoading'");
  }

  @Override public void unbind(T target) {
    target.imgSearchBtn = null;
    target.etKeyWord = null;
    target.imgClearBtn = null;
    target.lvSearchResult = null;
    target.llSearchNoResult = null;
    target.llSearchLoading = null;
  }
}
