/*
 * Fills the seven annotated view fields of a QuestionRecommendAdapter.QuestionViewHolder from a
 * row view, and clears them again on unbind. bind looks up each id as a required view, so a layout
 * missing any of them fails with a message naming the field. Each view is then cast to its field's
 * type. unbind sets every field to null so the holder stops referencing the row's views.
 */
package com.galvovex.liangshanfabu.question.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.liangshanfabu.R;

public class QuestionRecommendAdapter$QuestionViewHolder$$ViewBinder<T extends QuestionRecommendAdapter.QuestionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent; the quoted text is
    // used only in that error message and in castView's.
    view = finder.findRequiredView(source, R.id.news_item_image, "field 'image'");
    target.image = finder.castView(view, R.id.news_item_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.detail1, "field 'status'");
    target.status = finder.castView(view, R.id.detail1, "field 'status'");
    view = finder.findRequiredView(source, R.id.tv_newsitem_tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.tv_newsitem_tag, "field 'tag'");
    view = finder.findRequiredView(source, R.id.news_item_title, "field 'titile'");
    target.titile = finder.castView(view, R.id.news_item_title, "field 'titile'");
    view = finder.findRequiredView(source, R.id.detail2, "field 'follow_count'");
    target.follow_count = finder.castView(view, R.id.detail2, "field 'follow_count'");
    view = finder.findRequiredView(source, R.id.detail3, "field 'question_count'");
    target.question_count = finder.castView(view, R.id.detail3, "field 'question_count'");
    view = finder.findRequiredView(source, R.id.detail0, "field 'detail0'");
    target.detail0 = finder.castView(view, R.id.detail0, "field 'detail0'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.status = null;
    target.tag = null;
    target.titile = null;
    target.follow_count = null;
    target.question_count = null;
    target.detail0 = null;
  }
}
