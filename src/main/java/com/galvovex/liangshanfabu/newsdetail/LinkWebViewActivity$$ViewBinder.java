/*
 * Binds the link page activity's six layout views to its fields and wires the back, close and
 * share icons to its single onClick handler. The handler goes through ButterKnife debouncing
 * listeners, so a second tap that arrives right after the first is dropped. findRequiredView
 * throws if an id is missing from the inflated layout, and the quoted description names the field
 * in that error. unbind clears every field so the activity no longer holds the view tree.
 */
package com.galvovex.liangshanfabu.newsdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.liangshanfabu.R;

public class LinkWebViewActivity$$ViewBinder<T extends LinkWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    target.view_status_bar = view;
    view = finder.findRequiredView(source, R.id.fl_web_view, "field 'flWebView'");
    target.flWebView = finder.castView(view, R.id.fl_web_view, "field 'flWebView'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    // This view fills a field and also receives a listener, so its description names both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
    target.imgShare = finder.castView(view, R.id.img_share, "field 'imgShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay on the views.
    target.view_status_bar = null;
    target.flWebView = null;
    target.contentInitProgressbar = null;
    target.imgBack = null;
    target.imgClose = null;
    target.imgShare = null;
  }
}
