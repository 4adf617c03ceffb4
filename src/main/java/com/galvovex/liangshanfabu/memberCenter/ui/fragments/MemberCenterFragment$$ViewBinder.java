/*
 * Connects a MemberCenterFragment to the views of its inflated layout. bind looks up each id in
 * source through the Finder and casts the view into the matching fragment field. For clickable ids
 * it also attaches a debouncing listener that forwards to the fragment's single onClick(View),
 * which switches on the view id. Most clickable ids get both a field and a listener, display-only
 * ids get just a field, and invite and btn_setting_fontsize get just a listener. unbind clears
 * each field that bind assigned, so bind must run before the fragment touches any bound field.
 */
package com.galvovex.liangshanfabu.memberCenter.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.liangshanfabu.R;

// Generated code from Butter Knife. Do not modify!
public class MemberCenterFragment$$ViewBinder<T extends com.galvovex.liangshanfabu.memberCenter.ui.fragments.MemberCenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails here instead of
   * leaving a null field; the quoted text names the field or method in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One View object feeds both the cast field and the listener, so the field and the click
    // target are always the same view.
    view = finder.findRequiredView(source, R.id.membercenter_setting, "field 'membercenter_setting' and method 'onClick'");
    target.membercenter_setting = finder.castView(view, R.id.membercenter_setting, "field 'membercenter_setting'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap cannot start two screens; every listener here calls the same target.onClick,
    // and its switch on the id decides the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.membercenter_login, "field 'loginHeader' and method 'onClick'");
    target.loginHeader = finder.castView(view, R.id.membercenter_login, "field 'loginHeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The score title, the four column groups, the root layout, the switches and the text labels
    // are cast straight into fields with no listener; they only display state or handle their own
    // input.
    target.membercenter_title = finder.castView(finder.findRequiredView(source, R.id.membercenter_title, "field 'membercenter_title'"), R.id.membercenter_title, "field 'membercenter_title'");
    view = finder.findRequiredView(source, R.id.membercenter_name, "field 'name' and method 'onClick'");
    target.name = finder.castView(view, R.id.membercenter_name, "field 'name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.membercenter_member, "field 'member' and method 'onClick'");
    target.member = finder.castView(view, R.id.membercenter_member, "field 'member'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vMember_group1 = finder.castView(finder.findRequiredView(source, R.id.membercenter_group1, "field 'vMember_group1'"), R.id.membercenter_group1, "field 'vMember_group1'");
    target.vMember_group2 = finder.castView(finder.findRequiredView(source, R.id.membercenter_group2, "field 'vMember_group2'"), R.id.membercenter_group2, "field 'vMember_group2'");
    target.vMember_group3 = finder.castView(finder.findRequiredView(source, R.id.membercenter_group3, "field 'vMember_group3'"), R.id.membercenter_group3, "field 'vMember_group3'");
    target.vMember_group4 = finder.castView(finder.findRequiredView(source, R.id.membercenter_group4, "field 'vMember_group4'"), R.id.membercenter_group4, "field 'vMember_group4'");
    target.rootView = finder.castView(finder.findRequiredView(source, R.id.layout_member, "field 'rootView'"), R.id.layout_member, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.btn_sm, "field 'btn_sm' and method 'onClick'");
    target.btn_sm = finder.castView(view, R.id.btn_sm, "field 'btn_sm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.membercenter_mybaoliao, "field 'myBaoliao' and method 'onClick'");
    target.myBaoliao = finder.castView(view, R.id.membercenter_mybaoliao, "field 'myBaoliao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.membercenter_feedback, "field 'feedback' and method 'onClick'");
    target.feedback = finder.castView(view, R.id.membercenter_feedback, "field 'feedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.membercenter_aboutas, "field 'aboutas' and method 'onClick'");
    target.aboutas = finder.castView(view, R.id.membercenter_aboutas, "field 'aboutas'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pushWiperswitch = finder.castView(finder.findRequiredView(source, R.id.push_wiperswitch, "field 'pushWiperswitch'"), R.id.push_wiperswitch, "field 'pushWiperswitch'");
    target.connWiperSwitch = finder.castView(finder.findRequiredView(source, R.id.conn_wiperswitch, "field 'connWiperSwitch'"), R.id.conn_wiperswitch, "field 'connWiperSwitch'");
    view = finder.findRequiredView(source, R.id.btn_setting_clean, "field 'btnSettingClean' and method 'onClick'");
    target.btnSettingClean = finder.castView(view, R.id.btn_setting_clean, "field 'btnSettingClean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mysettingClearTv = finder.castView(finder.findRequiredView(source, R.id.mysetting_clear_tv, "field 'mysettingClearTv'"), R.id.mysetting_clear_tv, "field 'mysettingClearTv'");
    target.fonstsize = finder.castView(finder.findRequiredView(source, R.id.fonstsize, "field 'fonstsize'"), R.id.fonstsize, "field 'fonstsize'");
    target.nightModeSwitch = finder.castView(finder.findRequiredView(source, R.id.night_wiperswitch, "field 'nightModeSwitch'"), R.id.night_wiperswitch, "field 'nightModeSwitch'");
    view = finder.findRequiredView(source, R.id.min_activity, "field 'min_activity' and method 'onClick'");
    target.min_activity = finder.castView(view, R.id.min_activity, "field 'min_activity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zc_click, "field 'zc_click' and method 'onClick'");
    target.zc_click = finder.castView(view, R.id.zc_click, "field 'zc_click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xy_click, "field 'xy_click' and method 'onClick'");
    target.xy_click = finder.castView(view, R.id.xy_click, "field 'xy_click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // invite and btn_setting_fontsize have no field in the fragment; they are looked up only to
    // attach the click listener, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.invite, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting_fontsize, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned and leaves the listeners on the views; fragment
   * code that may run after this, such as updateScore or clearCacheDone, checks its fields for
   * null.
   */
  @Override public void unbind(T target) {
    target.membercenter_setting = null;
    target.loginHeader = null;
    target.membercenter_title = null;
    target.name = null;
    target.member = null;
    target.vMember_group1 = null;
    target.vMember_group2 = null;
    target.vMember_group3 = null;
    target.vMember_group4 = null;
    target.rootView = null;
    target.btn_sm = null;
    target.myBaoliao = null;
    target.feedback = null;
    target.aboutas = null;
    target.pushWiperswitch = null;
    target.connWiperSwitch = null;
    target.btnSettingClean = null;
    target.mysettingClearTv = null;
    target.fonstsize = null;
    target.nightModeSwitch = null;
    target.min_activity = null;
    target.zc_click = null;
    target.xy_click = null;
  }
}
