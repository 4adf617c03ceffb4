/*
 * Connects NewsDetailActivity's view fields to the views of its inflated layout and routes every
 * button's click to the activity's single onClick(View). bind must run after the layout exists and
 * before the activity touches any of these fields. unbind clears them all, and after that they are
 * null again. Each lookup passes the Finder a text naming the field, and the library puts that
 * text in the exception it throws when an id is missing or a view has the wrong class. A layout
 * lacking any of these ids therefore fails at bind time, not later.
 */
package com.galvovex.liangshanfabu.newsdetail;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.liangshanfabu.R;

/**
 * Binds the article screen's views and its bottom bar's and read-aloud bar's clicks (all to
 * onClick), in the form ButterKnife generates.
 */
public class NewsDetailService$NewsDetailActivity$$ViewBinder<T extends com.galvovex.liangshanfabu.newsdetail.NewsDetailService.NewsDetailActivity> implements ViewBinder<T> {
  /**
   * source is whatever the Finder searches. Lookups run in a fixed order and stop at the first
   * missing or mistyped view by throwing, which leaves earlier fields set and later ones
   * untouched.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Fields such as bar receive the plain View with no castView, so they must be declared as View
    // or a supertype for this to compile.
    view = finder.findRequiredView(source, R.id.newsdetail_bar, "field 'bar'");
    target.bar = view;
    view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = view;
    // Each listener is the library's debouncing kind: a second click that arrives before the main
    // thread re-enables clicks is dropped. That pause is shared by all such listeners, so of two
    // buttons tapped in quick succession only the first fires.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click from every button here lands in the same onClick, so that method has to tell
        // the buttons apart from v, for example by its id.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_layout, "field 'collectLayout'");
    target.collectLayout = view;
    view = finder.findRequiredView(source, R.id.tv_detailed_comment_num, "field 'commentNumText'");
    // castView returns the view as the field's declared type, inferred from the assignment. It
    // throws with the field text if the layout's view is of another class.
    target.commentNumText = finder.castView(view, R.id.tv_detailed_comment_num, "field 'commentNumText'");
    view = finder.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
    target.praiseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The praise button and its cancel twin are both bound and both report to onClick; this binder
    // does not decide which of them is visible.
    view = finder.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
    target.praiseCancleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Likewise, collect and its cancel twin are separate views with separate fields.
    view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
    target.commontBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Field names here, misspellings included, must match the activity's fields exactly, because
    // the binder assigns them directly and is checked at compile time.
    view = finder.findRequiredView(source, R.id.img_btn_detail_speak, "field 'speakCommontBtn' and method 'onClick'");
    target.speakCommontBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
    target.imgBtnCommontViewer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
    target.praiseNumTV = finder.castView(view, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
    view = finder.findRequiredView(source, R.id.qa_btn, "field 'qaBtn'");
    target.qaBtn = finder.castView(view, R.id.qa_btn, "field 'qaBtn'");
    view = finder.findRequiredView(source, R.id.layout_newdetail, "field 'mLayoutNewDetal'");
    target.mLayoutNewDetal = finder.castView(view, R.id.layout_newdetail, "field 'mLayoutNewDetal'");
    view = finder.findRequiredView(source, R.id.video_videoview, "field 'vVideoView'");
    target.vVideoView = finder.castView(view, R.id.video_videoview, "field 'vVideoView'");
    view = finder.findRequiredView(source, R.id.video_audioview, "field 'vAudioView'");
    target.vAudioView = finder.castView(view, R.id.video_audioview, "field 'vAudioView'");
    view = finder.findRequiredView(source, R.id.error_text, "field 'errorText'");
    target.errorText = finder.castView(view, R.id.error_text, "field 'errorText'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'nfProgressBar'");
    target.nfProgressBar = finder.castView(view, R.id.content_init_progressbar, "field 'nfProgressBar'");
    view = finder.findRequiredView(source, R.id.layout_detail_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_detail_bottom, "field 'layoutBottom'");
    // layoutError is both a field and a click target, so a tap anywhere on the error area also
    // reaches onClick.
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.content_view_audio, "field 'frame_audio'");
    target.frame_audio = finder.castView(view, R.id.content_view_audio, "field 'frame_audio'");
    // backBtn and rightMore also go through castView, so their field types decide which class the
    // layout must use for them.
    view = finder.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.lldetail_back, "field 'backBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lldetail_more, "field 'rightMore' and method 'onClick'");
    target.rightMore = finder.castView(view, R.id.lldetail_more, "field 'rightMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_list_layout, "field 'commentListLayout'");
    target.commentListLayout = finder.castView(view, R.id.comment_list_layout, "field 'commentListLayout'");
    // audioBtn and cancleAudioBtn, like the praise pair, are two separate views that are both
    // routed to onClick.
    view = finder.findRequiredView(source, R.id.view_btn_audio, "field 'audioBtn' and method 'onClick'");
    target.audioBtn = finder.castView(view, R.id.view_btn_audio, "field 'audioBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_btn_audio_cancle, "field 'cancleAudioBtn' and method 'onClick'");
    target.cancleAudioBtn = finder.castView(view, R.id.view_btn_audio_cancle, "field 'cancleAudioBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The read-aloud bar's views follow: its layout, two text fields and three controls. Only the
    // controls get click listeners.
    view = finder.findRequiredView(source, R.id.ll_detail_audio, "field 'audioLayout'");
    target.audioLayout = finder.castView(view, R.id.ll_detail_audio, "field 'audioLayout'");
    view = finder.findRequiredView(source, R.id.news_detail_audio_title, "field 'autioTitle'");
    target.autioTitle = finder.castView(view, R.id.news_detail_audio_title, "field 'autioTitle'");
    view = finder.findRequiredView(source, R.id.news_detail_audio_content, "field 'audioContentTitle'");
    target.audioContentTitle = finder.castView(view, R.id.news_detail_audio_content, "field 'audioContentTitle'");
    view = finder.findRequiredView(source, R.id.news_detail_audio_pause, "field 'audioPause' and method 'onClick'");
    target.audioPause = finder.castView(view, R.id.news_detail_audio_pause, "field 'audioPause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.news_detail_audio_resume, "field 'audioResume' and method 'onClick'");
    target.audioResume = finder.castView(view, R.id.news_detail_audio_resume, "field 'audioResume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.news_detail_audio_cancel, "field 'audioCancel' and method 'onClick'");
    target.audioCancel = finder.castView(view, R.id.news_detail_audio_cancel, "field 'audioCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every field that bind set, so the activity holds no views after unbind. The click
   * listeners stay on the views themselves and still point to target until the views are dropped.
   * A field added to bind must be added here too.
   */
  @Override
  public void unbind(T target) {
    target.bar = null;
    target.collectBtn = null;
    target.collectLayout = null;
    target.commentNumText = null;
    target.praiseBtn = null;
    target.praiseCancleBtn = null;
    target.collectCancleBtn = null;
    target.shareBtn = null;
    target.commontBtn = null;
    target.speakCommontBtn = null;
    target.imgBtnCommontViewer = null;
    target.praiseNumTV = null;
    target.qaBtn = null;
    target.mLayoutNewDetal = null;
    target.vVideoView = null;
    target.vAudioView = null;
    target.errorText = null;
    target.nfProgressBar = null;
    target.layoutBottom = null;
    target.layoutError = null;
    target.frame_audio = null;
    target.backBtn = null;
    target.rightMore = null;
    target.commentListLayout = null;
    target.audioBtn = null;
    target.cancleAudioBtn = null;
    target.audioLayout = null;
    target.autioTitle = null;
    target.audioContentTitle = null;
    target.audioPause = null;
    target.audioResume = null;
    target.audioCancel = null;
  }
}
