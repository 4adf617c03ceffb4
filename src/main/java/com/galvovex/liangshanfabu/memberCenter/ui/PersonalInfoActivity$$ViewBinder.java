/*
 * Connects the views of PersonalInfoActivity's layout to its fields and sends taps to its one
 * onClick handler. bind looks up each id with findRequiredView. Where the field's type is narrower
 * than View, it checks the type with castView. It then stores the view on the target and, for each
 * id that carries a click, attaches a DebouncingOnClickListener that forwards to target.onClick.
 * unbind nulls every field that bind set. The two ids bound only for clicks have no field, so
 * unbind has nothing to clear for them. bind has to run before the activity reads any of these
 * fields.
 */
package com.galvovex.liangshanfabu.memberCenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.view.CircleImageView;
import com.galvovex.liangshanfabu.widget.ShSwitchView;
import com.galvovex.liangshanfabu.widget.TypefaceEditText;

/**
 * T is bounded by PersonalInfoActivity so the assignments below can reach its package-private
 * fields from this same package.
 */
public class PersonalInfoActivity$$ViewBinder<T extends com.galvovex.liangshanfabu.memberCenter.ui.PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches. A missing id makes findRequiredView throw, and its
   * message carries the quoted field and method description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // imgRightSubmit is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another within the same
    // frame, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_info_head, "field 'personalInfoHead'");
    // castView checks the view against the field's type and names the id and field if they do not
    // match.
    target.personalInfoHead = finder.<CircleImageView>castView(view, R.id.personal_info_head, "field 'personalInfoHead'");
    view = finder.findRequiredView(source, R.id.personal_info_change_head, "field 'personalInfoChangeHead' and method 'onClick'");
    target.personalInfoChangeHead = finder.<RelativeLayout>castView(view, R.id.personal_info_change_head, "field 'personalInfoChangeHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_info_et_username, "field 'personalInfoEtUserName'");
    target.personalInfoEtUserName = finder.<TypefaceEditText>castView(view, R.id.personal_info_et_username, "field 'personalInfoEtUserName'");
    view = finder.findRequiredView(source, R.id.personal_info_et_nickname, "field 'personalInfoEtNickname' and method 'onClick'");
    target.personalInfoEtNickname = finder.<TypefaceEditText>castView(view, R.id.personal_info_et_nickname, "field 'personalInfoEtNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_info_et_email, "field 'personalInfoEtEmail'");
    target.personalInfoEtEmail = finder.<TypefaceEditText>castView(view, R.id.personal_info_et_email, "field 'personalInfoEtEmail'");
    view = finder.findRequiredView(source, R.id.personal_info_btn_edit_password, "field 'personal_info_btn_edit_password' and method 'onClick'");
    target.personal_info_btn_edit_password = finder.<LinearLayout>castView(view, R.id.personal_info_btn_edit_password, "field 'personal_info_btn_edit_password'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three bind rows are stored as plain Views with no click listener. Only their alpha
    // changes later, and the image views bound below take the taps.
    view = finder.findRequiredView(source, R.id.personal_info_btn_bind_qq, "field 'personalInfoBtnBindQQ'");
    target.personalInfoBtnBindQQ = view;
    view = finder.findRequiredView(source, R.id.personal_info_btn_bind_wechat, "field 'personalInfoBtnBindWechat'");
    target.personalInfoBtnBindWechat = view;
    view = finder.findRequiredView(source, R.id.personal_info_btn_bind_weibo, "field 'personalInfoBtnBindWeibo'");
    target.personalInfoBtnBindWeibo = view;
    // This id lacks the personal_info prefix the other ids use, so it must match the layout
    // exactly as written.
    view = finder.findRequiredView(source, R.id.et_mobilephone, "field 'personalInfoEtMoilephone' and method 'onClick'");
    target.personalInfoEtMoilephone = finder.<TypefaceEditText>castView(view, R.id.et_mobilephone, "field 'personalInfoEtMoilephone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_info_btn_bind_third_account, "field 'personal_info_btn_bind_third_account'");
    target.personal_info_btn_bind_third_account = view;
    // Each bind image forwards to onClick, which picks the platform key by comparing the view id.
    view = finder.findRequiredView(source, R.id.personal_info_btn_bind_qq_img, "field 'img_qq' and method 'onClick'");
    target.img_qq = finder.<ImageView>castView(view, R.id.personal_info_btn_bind_qq_img, "field 'img_qq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_info_btn_bind_wechat_img, "field 'img_wechat' and method 'onClick'");
    target.img_wechat = finder.<ImageView>castView(view, R.id.personal_info_btn_bind_wechat_img, "field 'img_wechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_info_btn_bind_weibo_img, "field 'img_weibo' and method 'onClick'");
    target.img_weibo = finder.<ImageView>castView(view, R.id.personal_info_btn_bind_weibo_img, "field 'img_weibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_info_btn_logout, "field 'personalInfoLogout' and method 'onClick'");
    target.personalInfoLogout = finder.<Button>castView(view, R.id.personal_info_btn_logout, "field 'personalInfoLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_info_et_sex, "field 'personalSex' and method 'onClick'");
    target.personalSex = finder.<TypefaceEditText>castView(view, R.id.personal_info_et_sex, "field 'personalSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_info_et_birthday, "field 'personalBirthday' and method 'onClick'");
    target.personalBirthday = finder.<TypefaceEditText>castView(view, R.id.personal_info_et_birthday, "field 'personalBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is spelled wechant_switch, and it has to stay that way to match the layout resource.
    view = finder.findRequiredView(source, R.id.wechant_switch, "field 'wechatSwitch'");
    target.wechatSwitch = finder.<ShSwitchView>castView(view, R.id.wechant_switch, "field 'wechatSwitch'");
    view = finder.findRequiredView(source, R.id.qq_switch, "field 'qqSwitch'");
    target.qqSwitch = finder.<ShSwitchView>castView(view, R.id.qq_switch, "field 'qqSwitch'");
    view = finder.findRequiredView(source, R.id.sina_switch, "field 'SinaSwitch'");
    target.SinaSwitch = finder.<ShSwitchView>castView(view, R.id.sina_switch, "field 'SinaSwitch'");
    view = finder.findRequiredView(source, R.id.sns_layout, "field 'snsLayout'");
    target.snsLayout = finder.<LinearLayout>castView(view, R.id.sns_layout, "field 'snsLayout'");
    // This id is bound only for its click and has no field, which is why unbind does not touch it.
    view = finder.findRequiredView(source, R.id.personal_info_btn_bind_main_account, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id is bound only for its click. onClick routes it to the confirm dialog rather than the
    // direct logout button.
    view = finder.findRequiredView(source, R.id.account_btn_logout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set in bind so the target no longer holds the views. The click listeners
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.imgRightSubmit = null;
    target.personalInfoHead = null;
    target.personalInfoChangeHead = null;
    target.personalInfoEtUserName = null;
    target.personalInfoEtNickname = null;
    target.personalInfoEtEmail = null;
    target.personal_info_btn_edit_password = null;
    target.personalInfoBtnBindQQ = null;
    target.personalInfoBtnBindWechat = null;
    target.personalInfoBtnBindWeibo = null;
    target.personalInfoEtMoilephone = null;
    target.personal_info_btn_bind_third_account = null;
    target.img_qq = null;
    target.img_wechat = null;
    target.img_weibo = null;
    target.personalInfoLogout = null;
    target.personalSex = null;
    target.personalBirthday = null;
    target.wechatSwitch = null;
    target.qqSwitch = null;
    target.SinaSwitch = null;
    target.snsLayout = null;
  }
}
