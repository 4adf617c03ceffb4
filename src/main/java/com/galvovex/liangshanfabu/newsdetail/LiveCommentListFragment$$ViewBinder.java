/*
 * Fills the live comment fragment's list, progress bar and no-data text fields from its inflated
 * layout; castView converts each view to the field's declared type. findRequiredView throws when
 * an id is missing. unbind clears all three fields so the fragment stops holding views once its
 * view is gone.
 */
package com.galvovex.liangshanfabu.newsdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.liangshanfabu.R;

public class LiveCommentListFragment$$ViewBinder<T extends LiveCommentListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_list, "field 'lvCommentList'");
    target.lvCommentList = finder.castView(view, R.id.comment_list, "field 'lvCommentList'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'nodataTextView'");
    target.nodataTextView = finder.castView(view, R.id.tv_no_data, "field 'nodataTextView'");
  }

  @Override
  public void unbind(T target) {
    target.lvCommentList = null;
    target.contentInitProgressbar = null;
    target.nodataTextView = null;
  }
}
