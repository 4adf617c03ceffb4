/*
 * Attaches each annotated view field of LivingListItemDetailActivity to the widget with the
 * matching id, and sends clicks on sixteen of those widgets to the activity's single
 * onClick(View). bind looks up every id in source through the Finder, casts the view to the
 * field's type and stores it on target. For the clickable ones it also installs a
 * DebouncingOnClickListener that forwards to target.onClick. unbind sets the same thirty-two
 * fields back to null. bind must run after the layout holding these ids exists and before any
 * activity code reads the fields; the activity's onClick then tells the widgets apart by their
 * ids.
 */
package com.galvovex.liangshanfabu.newsdetail;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.liangshanfabu.R;
import com.pili.pldroid.player.widget.PLVideoView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;


/**
 * The bound fields carry no access modifier in the activity, so this class has to sit in the same
 * package to assign them. The type parameter lets the same binder fill the fields of any subclass
 * of the activity.
 */
@SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
public class LivingListItemDetailActivity$$ViewBinder<T extends LivingListItemDetailActivity>
        implements ButterKnife.ViewBinder<T> {

    // source is the object searched for views and is passed unchanged to every Finder call.
    // findRequiredView fails with an error built from its description text when an id is absent,
    // and castView fails when the view is not of the field's type. A layout that drops or retypes
    // one of these ids therefore stops binding with that error rather than leaving a null field
    // behind.
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each widget that also needs a listener. The listener goes on this found view,
        // which is the same object just stored in the field.
        View view;

        // The description names both the field and onClick, so an error for this id also shows
        // that its click handling is lost.
        view = finder.findRequiredView(source, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving' and method 'onClick'");
        target.seeListItemDetailBtnLiving = finder.castView(view, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving'");
        // Each listener here forwards to the same target.onClick, and the activity's switch on the
        // view id picks the action. The debouncing base class drops repeat clicks that arrive in
        // quick succession before doClick runs.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });

        view = finder.findRequiredView(source, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing' and method 'onClick'");
        target.seeListItemDetailBtnDiscussing = finder.castView(view, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });


        // Views that only need a reference, and no click, are found and cast in one expression.
        target.mTablayout = finder.castView(finder.findRequiredView(source, R.id.tablayout, "field 'mTablayout'"), R.id.tablayout, "field 'mTablayout'");

        target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.question_viewPager, "field 'mViewPager'"), R.id.question_viewPager, "field 'mViewPager'");

        view = finder.findRequiredView(source, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack' and method 'onClick'");
        target.seeListItemDetailBack = finder.castView(view, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });

        view = finder.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment' and method 'onClick'");
        target.seeListItemDetailComment = finder.castView(view, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });

        view = finder.findRequiredView(source, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare' and method 'onClick'");
        target.seeListItemDetailShare = finder.castView(view, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });

        view = finder.findRequiredView(source, R.id.switch_mode_btn, "field 'switchBtn' and method 'onClick'");
        target.switchBtn = finder.castView(view, R.id.switch_mode_btn, "field 'switchBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });

        // The field is a plain View, so the found view is stored without a cast.
        target.playback_tag = finder.findRequiredView(source, R.id.playback_tag, "field 'playback_tag'");

        target.picAbsLayout = finder.castView(finder.findRequiredView(source, R.id.live_pic_layout, "field 'picAbsLayout'"), R.id.live_pic_layout, "field 'picAbsLayout'");

        target.noticeLayout = finder.castView(finder.findRequiredView(source, R.id.live_notic_layout, "field 'noticeLayout'"), R.id.live_notic_layout, "field 'noticeLayout'");

        target.noticeTime = finder.castView(finder.findRequiredView(source, R.id.live_notic_time, "field 'noticeTime'"), R.id.live_notic_time, "field 'noticeTime'");


        // video_layout is clickable, so taps on the player area reach onClick. There it shows or
        // hides the player controls when liveType is 1.
        view = finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout' and method 'onClick'");
        target.videoLayout = finder.castView(view, R.id.video_layout, "field 'videoLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });

        // The view with this id must be a PLVideoView from the pldroid player library; castView
        // fails on any other type.
        target.mVideoView = finder.castView(finder.findRequiredView(source, R.id.PLVideoView, "field 'mVideoView'"), R.id.PLVideoView, "field 'mVideoView'");

        target.playCtrlLayout = finder.castView(finder.findRequiredView(source, R.id.player_bottombar, "field 'playCtrlLayout'"), R.id.player_bottombar, "field 'playCtrlLayout'");

        view = finder.findRequiredView(source, R.id.player_button_play, "field 'playBtn' and method 'onClick'");
        target.playBtn = finder.castView(view, R.id.player_button_play, "field 'playBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });

        view = finder.findRequiredView(source, R.id.player_button_fullScreen, "field 'fullScreenBtn' and method 'onClick'");
        target.fullScreenBtn = finder.castView(view, R.id.player_button_fullScreen, "field 'fullScreenBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });

        view = finder.findRequiredView(source, R.id.player_icon_close_bottom, "field 'closeBtn' and method 'onClick'");
        target.closeBtn = finder.castView(view, R.id.player_icon_close_bottom, "field 'closeBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });

        target.playSeekBar = finder.castView(finder.findRequiredView(source, R.id.player_seekbar_process, "field 'playSeekBar'"), R.id.player_seekbar_process, "field 'playSeekBar'");

        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.md_pro_living_progressbar, "field 'progressBar'"), R.id.md_pro_living_progressbar, "field 'progressBar'");

        view = finder.findRequiredView(source, R.id.palyer_switchmode_button, "field 'switchmodeBtn' and method 'onClick'");
        target.switchmodeBtn = finder.castView(view, R.id.palyer_switchmode_button, "field 'switchmodeBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });

        target.liveTitle = finder.castView(finder.findRequiredView(source, R.id.live_title, "field 'liveTitle'"), R.id.live_title, "field 'liveTitle'");
        target.liveTakeNum = finder.castView(finder.findRequiredView(source, R.id.live_take_num, "field 'liveTakeNum'"), R.id.live_take_num, "field 'liveTakeNum'");

        target.lineLayout = finder.castView(finder.findRequiredView(source, R.id.line_Layout, "field 'lineLayout'"), R.id.line_Layout, "field 'lineLayout'");

        // The four line buttons share one pattern. The activity's onClick maps line_one to
        // line_four onto indexes 0 to 3 of its video list.
        view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne' and method 'onClick'");
        target.lineOne = finder.castView(view, R.id.line_one, "field 'lineOne'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });

        view = finder.findRequiredView(source, R.id.line_two, "field 'lineTwo' and method 'onClick'");
        target.lineTwo = finder.castView(view, R.id.line_two, "field 'lineTwo'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });

        view = finder.findRequiredView(source, R.id.line_three, "field 'lineThree' and method 'onClick'");
        target.lineThree = finder.castView(view, R.id.line_three, "field 'lineThree'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });

        view = finder.findRequiredView(source, R.id.line_four, "field 'lineFour' and method 'onClick'");
        target.lineFour = finder.castView(view, R.id.line_four, "field 'lineFour'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });

        view = finder.findRequiredView(source, R.id.is_play_layout, "field 'isContinuePlayLayout' and method 'onClick'");
        target.isContinuePlayLayout = finder.castView(view, R.id.is_play_layout, "field 'isContinuePlayLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        // goOnPlay gets no listener here. The activity's bindPlayerListeners gives it one, and
        // that is the only route by which onClick's btn_is_play case runs.
        target.goOnPlay = finder.castView(finder.findRequiredView(source, R.id.btn_is_play, "field 'goOnPlay'"), R.id.btn_is_play, "field 'goOnPlay'");

        target.liveStatus = finder.castView(finder.findRequiredView(source, R.id.live_staus, "field 'liveStatus'"), R.id.live_staus, "field 'liveStatus'");
        target.belive = finder.castView(finder.findRequiredView(source, R.id.belive, "field 'belive'"), R.id.belive, "field 'belive'");

    }

    // Clears the thirty-two view fields that bind assigned. After this, any activity code that
    // reads them gets null.
    @Override
    public void unbind(T target) {
        target.seeListItemDetailBtnLiving = null;
        target.seeListItemDetailBtnDiscussing = null;
        target.mTablayout = null;
        target.mViewPager = null;
        target.seeListItemDetailBack = null;
        target.seeListItemDetailComment = null;
        target.seeListItemDetailShare = null;
        target.switchBtn = null;
        target.playback_tag = null;
        target.picAbsLayout = null;
        target.noticeLayout = null;
        target.noticeTime = null;
        target.videoLayout = null;
        target.mVideoView = null;
        target.playCtrlLayout = null;
        target.playBtn = null;
        target.fullScreenBtn = null;
        target.closeBtn = null;
        target.playSeekBar = null;
        target.progressBar = null;
        target.switchmodeBtn = null;
        target.liveTitle = null;
        target.liveTakeNum = null;
        target.lineLayout = null;
        target.lineOne = null;
        target.lineTwo = null;
        target.lineThree = null;
        target.lineFour = null;
        target.isContinuePlayLayout = null;
        target.goOnPlay = null;
        target.liveStatus = null;
        target.belive = null;
    }
}
