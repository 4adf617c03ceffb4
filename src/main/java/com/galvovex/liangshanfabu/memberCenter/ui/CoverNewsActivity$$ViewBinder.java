/*
 * Looks up the cover screen's image, video, web-container and back views by id and stores each
 * one, cast, in the target's fields. Only the back button gets a debouncing listener, which calls
 * the target's onClick. unbind later releases the four fields again.
 */
package com.galvovex.liangshanfabu.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.liangshanfabu.R;

public class CoverNewsActivity$$ViewBinder<T extends CoverNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.covernews_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.covernews_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.covernews_video, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.covernews_video, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.covernews_webview, "field 'webViewFrameLayout'");
    target.webViewFrameLayout = finder.castView(view, R.id.covernews_webview, "field 'webViewFrameLayout'");
    // This is the only view found here that also receives a click listener.
    view = finder.findRequiredView(source, R.id.covernews_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.covernews_back, "field 'back'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
  }

  /**
   * Only the bound fields are nulled. The WebView added in initViews is not among them and is
   * released in onDestroy.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.videoView = null;
    target.webViewFrameLayout = null;
    target.back = null;
  }
}
