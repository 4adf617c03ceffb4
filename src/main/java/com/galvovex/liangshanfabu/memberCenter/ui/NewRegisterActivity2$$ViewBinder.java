/*
 * Binds the register screen's views into NewRegisterActivity2's fields and sends clicks from six
 * of them to its single onClick method, which tells them apart by view id. bind looks up each id
 * in the source, casts the view where the field has a narrower type, and sets a click listener
 * where needed. unbind clears the same eighteen fields that bind fills.
 */
package com.galvovex.liangshanfabu.memberCenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.liangshanfabu.R;

/**
 * Type parameter T lets the same binder fill any subclass of the activity, because it only touches
 * fields declared on NewRegisterActivity2.
 */
public class NewRegisterActivity2$$ViewBinder<T extends com.galvovex.liangshanfabu.memberCenter.ui.NewRegisterActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so an id missing from the inflated layout makes the whole
   * bind fail. The quoted description names the field, and the method if there is one, in that
   * failure message. castView fails the same way when the view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch reference reused for every lookup; each listener captures the final target, not this
    // variable.
    View view;
    view = finder.findRequiredView(source, R.id.edt_regist_pwd_one, "field 'edtRegistPwdOne'");
    target.edtRegistPwdOne = finder.castView(view, R.id.edt_regist_pwd_one, "field 'edtRegistPwdOne'");
    view = finder.findRequiredView(source, R.id.edt_regist_pwd_two, "field 'edtRegistPwdTwo'");
    target.edtRegistPwdTwo = finder.castView(view, R.id.edt_regist_pwd_two, "field 'edtRegistPwdTwo'");
    view = finder.findRequiredView(source, R.id.btn_regist2, "field 'btnRegist2' and method 'onClick'");
    target.btnRegist2 = finder.castView(view, R.id.btn_regist2, "field 'btnRegist2'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled. Every bound listener forwards to target.onClick, where the switch on v.getId()
    // picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.regist_phone, "field 'registPhone'");
    target.registPhone = finder.castView(view, R.id.regist_phone, "field 'registPhone'");
    view = finder.findRequiredView(source, R.id.register_sms_code, "field 'registerSmsCode'");
    target.registerSmsCode = finder.castView(view, R.id.register_sms_code, "field 'registerSmsCode'");
    view = finder.findRequiredView(source, R.id.register_username, "field 'registerUsername'");
    target.registerUsername = finder.castView(view, R.id.register_username, "field 'registerUsername'");
    view = finder.findRequiredView(source, R.id.register_nickname, "field 'registerNickname'");
    target.registerNickname = finder.castView(view, R.id.register_nickname, "field 'registerNickname'");
    view = finder.findRequiredView(source, R.id.register_region, "field 'registerRegion'");
    target.registerRegion = finder.castView(view, R.id.register_region, "field 'registerRegion'");
    view = finder.findRequiredView(source, R.id.register_org, "field 'registerOrg'");
    target.registerOrg = finder.castView(view, R.id.register_org, "field 'registerOrg'");
    view = finder.findRequiredView(source, R.id.register_position, "field 'registerPosition'");
    target.registerPosition = finder.castView(view, R.id.register_position, "field 'registerPosition'");
    view = finder.findRequiredView(source, R.id.regist_get_sms, "field 'registGetSms' and method 'onClick'");
    target.registGetSms = finder.castView(view, R.id.regist_get_sms, "field 'registGetSms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // split and view_status_bar are declared as plain View, so they are assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.home_mainview_split, "field 'split'");
    target.split = view;
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_home_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    target.view_status_bar = view;
    // The layout id check is bound to the field cheke; the description strings use the field name
    // so errors point at the right member.
    view = finder.findRequiredView(source, R.id.check, "field 'cheke' and method 'onClick'");
    target.cheke = finder.castView(view, R.id.check, "field 'cheke'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.xieyix, "field 'xieyix' and method 'onClick'");
    target.xieyix = finder.castView(view, R.id.xieyix, "field 'xieyix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.zhengcheng, "field 'zhengcheng' and method 'onClick'");
    target.zhengcheng = finder.castView(view, R.id.zhengcheng, "field 'zhengcheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listeners set in bind stay attached to the views
   * and still hold target.
   */
  @Override public void unbind(T target) {
    target.edtRegistPwdOne = null;
    target.edtRegistPwdTwo = null;
    target.btnRegist2 = null;
    target.registPhone = null;
    target.registerSmsCode = null;
    target.registerUsername = null;
    target.registerNickname = null;
    target.registerRegion = null;
    target.registerOrg = null;
    target.registerPosition = null;
    target.registGetSms = null;
    target.split = null;
    target.title = null;
    target.btn_login = null;
    target.view_status_bar = null;
    target.cheke = null;
    target.xieyix = null;
    target.zhengcheng = null;
  }
}
