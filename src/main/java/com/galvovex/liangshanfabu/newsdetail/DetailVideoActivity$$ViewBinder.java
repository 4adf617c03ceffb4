/*
 * Connects the video detail screen's views to DetailVideoActivity fields, and its clicks to that
 * activity's onClick, through ButterKnife's Finder. bind looks up each view by id in the given
 * source, casting those stored in typed fields. For seven ids it also attaches a debouncing
 * listener that forwards to target.onClick(v), which branches on the view id. unbind clears every
 * field that bind set, so the activity no longer holds its views. The back area gets only a
 * listener and no field, so unbind has nothing to clear for it.
 */
package com.galvovex.liangshanfabu.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;
import com.galvovex.liangshanfabu.widget.TypefaceTextView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * T is bounded by DetailVideoActivity so the fields and onClick used here resolve. Those fields
 * must not be private, because this class assigns them directly from the same package.
 */
public class DetailVideoActivity$$ViewBinder<T extends com.galvovex.liangshanfabu.newsdetail.DetailVideoActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every field is non-null after bind. castView fails the same way when the view has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.video_videoview, "field 'vVideoView'");
    target.vVideoView = finder.castView(view, R.id.video_videoview, "field 'vVideoView'");
    view = finder.findRequiredView(source, R.id.video_progress, "field 'mProgressView'");
    // Fields declared as plain View are stored without a cast.
    target.mProgressView = view;
    view = finder.findRequiredView(source, R.id.video_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.video_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = view;
    // The debouncing listener drops a click that follows another too closely, then passes the view
    // to onClick, the one handler shared by all seven clickable ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = view;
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
    // The two praise views become fields only; no click listener is attached to them here.
    view = finder.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn'");
    target.praiseBtn = view;
    view = finder.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'");
    target.praiseCancleBtn = view;
    view = finder.findRequiredView(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
    target.praiseNumTV = finder.castView(view, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
    view = finder.findRequiredView(source, R.id.layout_detail_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_detail_bottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.content_view_audio, "field 'frame_audio'");
    target.frame_audio = finder.castView(view, R.id.content_view_audio, "field 'frame_audio'");
    view = finder.findRequiredView(source, R.id.tv_detailed_comment_num, "field 'commentNumText'");
    target.commentNumText = finder.castView(view, R.id.tv_detailed_comment_num, "field 'commentNumText'");
    view = finder.findRequiredView(source, R.id.comment_list_layout, "field 'commentListLayout'");
    target.commentListLayout = finder.castView(view, R.id.comment_list_layout, "field 'commentListLayout'");
    view = finder.findRequiredView(source, R.id.video_detail_time, "field 'time'");
    target.time = finder.castView(view, R.id.video_detail_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.video_detail_title, "field 'title'");
    target.title = finder.castView(view, R.id.video_detail_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.video_detail_read, "field 'readCount'");
    target.readCount = finder.castView(view, R.id.video_detail_read, "field 'readCount'");
    // The back area has no field, so it is looked up only to attach its listener.
    view = finder.findRequiredView(source, R.id.lldetail_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared. The listeners set in bind stay on their views and still reach the
    // captured target.
    target.vVideoView = null;
    target.mProgressView = null;
    target.mListView = null;
    target.shareBtn = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.commontBtn = null;
    target.speakCommontBtn = null;
    target.imgBtnCommontViewer = null;
    target.praiseBtn = null;
    target.praiseCancleBtn = null;
    target.praiseNumTV = null;
    target.layoutBottom = null;
    target.frame_audio = null;
    target.commentNumText = null;
    target.commentListLayout = null;
    target.time = null;
    target.title = null;
    target.readCount = null;
  }
}
