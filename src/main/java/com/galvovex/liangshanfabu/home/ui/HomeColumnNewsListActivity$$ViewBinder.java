/*
 * Binds the news-list screen's subscribe frame, add and cancel subscription icons, news list,
 * initial progress bar and title onto the activity. It also routes clicks on both icons to the
 * activity's onClick. Each lookup is required, so a missing id fails during bind. Both icons get a
 * DebouncingOnClickListener, which drops a click that arrives right after another in the same
 * frame. The activity's own requestInProgress flag still guards against repeat taps while a
 * subscription request is pending.
 */
package com.galvovex.liangshanfabu.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;
import com.galvovex.liangshanfabu.widget.TypefaceTextViewInCircle;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeColumnNewsListActivity$$ViewBinder<T extends HomeColumnNewsListActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fr_right_subscribe, "field 'fr_subscribe'");
    target.fr_subscribe = finder.castView(view, R.id.fr_right_subscribe, "field 'fr_subscribe'");
    // One view serves both the field and the click handler; the description string names both for
    // the missing-view error.
    view = finder.findRequiredView(source, R.id.img_right_add, "field 'imgAddSubscirbe' and method 'onClick'");
    target.imgAddSubscirbe = finder.castView(view, R.id.img_right_add, "field 'imgAddSubscirbe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The cancel icon shares the same onClick, which tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.img_right_cancel, "field 'imgCancleSubscribe' and method 'onClick'");
    target.imgCancleSubscribe = finder.castView(view, R.id.img_right_cancel, "field 'imgCancleSubscribe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_home_service_newlist, "field 'lvHomeColumnNewlist'");
    target.lvHomeColumnNewlist = finder.castView(view, R.id.lv_home_service_newlist, "field 'lvHomeColumnNewlist'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tv_home_title'");
    target.tv_home_title = finder.castView(view, R.id.tv_home_title, "field 'tv_home_title'");
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.fr_subscribe = null;
    target.imgAddSubscirbe = null;
    target.imgCancleSubscribe = null;
    target.lvHomeColumnNewlist = null;
    target.contentInitProgressbar = null;
    target.tv_home_title = null;
  }
}
