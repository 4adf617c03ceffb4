/*
 * Binds LiveNoticeActivity's back button, notice list and title text to views found by id in the
 * source, and sends back-button clicks to the activity's onClick. unbind clears the same three
 * references.
 */
package com.galvovex.liangshanfabu.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;

public class LiveNoticeActivity$$ViewBinder<T extends LiveNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so if the id is missing from the layout, binding fails with this
    // field-and-method description in its message.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.btn_back, "field 'backBtn'");
    // The debouncing listener passes a click on to target.onClick, which finishes the activity for
    // this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.liveListView = finder.castView(finder.findRequiredView(source, R.id.lv_notice, "field 'liveListView'"), R.id.lv_notice, "field 'liveListView'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title_view_title, "field 'title'"), R.id.title_view_title, "field 'title'");
  }

  /**
   * Drops the activity's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.liveListView = null;
    target.title = null;
  }
}
