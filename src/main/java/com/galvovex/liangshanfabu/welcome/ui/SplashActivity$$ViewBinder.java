/*
 * Connects a SplashActivity to its layout: bind looks up each required view in the source by
 * resource id and casts it into the target's field. For the image, the skip button and the error
 * layout it also attaches a click listener that forwards to the target's onClick. unbind sets the
 * same seven fields back to null, so the fields are usable only between the two calls.
 */
package com.galvovex.liangshanfabu.welcome.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.view.VideoView;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source, so all seven views must exist in
   * the layout; the single view local is reused for each lookup and listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivSpash, "field 'ivSpash' and method 'onClick'");
    target.ivSpash = finder.castView(view, R.id.ivSpash, "field 'ivSpash'");
    // DebouncingOnClickListener ignores clicks that come in before the current one has been
    // handled, so a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.vdoViSpash, "field 'vdoViSpash'");
    target.vdoViSpash = finder.castView(view, R.id.vdoViSpash, "field 'vdoViSpash'");
    view = finder.findRequiredView(source, R.id.flSplashWebview, "field 'flSplashWebview'");
    target.flSplashWebview = finder.castView(view, R.id.flSplashWebview, "field 'flSplashWebview'");
    view = finder.findRequiredView(source, R.id.btnSplashSkip, "field 'btnSplashSkip' and method 'onClick'");
    target.btnSplashSkip = finder.castView(view, R.id.btnSplashSkip, "field 'btnSplashSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.layout_splash, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout_splash, "field 'layout'");
  }

  /**
   * Drops the references set in bind so the target no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.ivSpash = null;
    target.vdoViSpash = null;
    target.flSplashWebview = null;
    target.btnSplashSkip = null;
    target.layoutError = null;
    target.layoutContent = null;
    target.layout = null;
  }
}
