/*
 * Checks the three password fields in submit and, if they pass, sends the member's uid with both
 * the old and the new password in PasswordEncoder.encode form to MemberPresenter.changePassword.
 * The presenter reports back through MemberView: showTips shows a toast and closes the screen, and
 * showError shows a toast and leaves it open for correction.
 */
package com.galvovex.liangshanfabu.memberCenter.ui;

import android.view.View;
import android.widget.EditText;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.memberCenter.presenter.MemberPresenter;
import com.galvovex.liangshanfabu.memberCenter.view.MemberView;
import com.galvovex.liangshanfabu.util.PasswordEncoder;
import com.galvovex.liangshanfabu.util.ToastUtil;

import java.util.LinkedHashMap;

/**
 * Changes the logged-in member's password: the old one, then the new one twice (6 to 15
 * characters, as at registration).
 */
public class EditPasswordActivity extends BaseActivity implements MemberView {
    private EditText oldPassword;
    private EditText newPassword;
    private EditText newPasswordAgain;
    private MemberPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.edit_password;
    }

    @Override
    protected String getTitleText() {
        return "修改密码";
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void initViews() {
        oldPassword = (EditText) findViewById(R.id.edt_old_password);
        newPassword = (EditText) findViewById(R.id.edt_new_password);
        newPasswordAgain = (EditText) findViewById(R.id.edt_new_password_again);
        presenter = new MemberPresenter(this);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.btn_edit_password_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * The checks run in order: either field empty, then the new length outside 6..15, then the
     * confirmation mismatch. For example, old "abc" with new "12345" stops at the length check,
     * before the confirmation is compared. The old password is only checked for being non-empty.
     * The confirmation is compared exactly, with no trimming.
     */
    private void submit() {
        String old = oldPassword.getText().toString();
        String password = newPassword.getText().toString();
        if (old.isEmpty() || password.isEmpty()) {
            ToastUtil.show(this, "请输入密码");
        } else if (password.length() < 6 || password.length() > 15) {
            ToastUtil.show(this, "密码长度须在6~15位之间");
        } else if (!password.equals(newPasswordAgain.getText().toString())) {
            ToastUtil.show(this, "密码不一致");
        } else {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // Reads the uid from the inherited account, so the screen assumes a logged-in member.
            params.put("uid", account.getMember().getUid());
            params.put("oldPassword", PasswordEncoder.encode(old));
            params.put("newPassword", PasswordEncoder.encode(password));
            presenter.changePassword(params);
        }
    }

    /**
     * Closing only here means a refused change leaves the typed values in place.
     */
    @Override
    public void showTips(String tips) {
        ToastUtil.show(this, tips);
        finish();
    }

    @Override
    public void showError(String error) {
        ToastUtil.show(this, error);
    }

    /**
     * These MemberView callbacks do not apply to a password change and are empty.
     */
    @Override
    public void onBindResult(boolean success, String msg) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void dismissDialog() {
    }
}
