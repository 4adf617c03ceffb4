/*
 * Runs a two-stage SMSSDK check before MemberPresenter.resetPassword is called. The handler is
 * registered in initViews and unregistered in onDestroy. The "get code" button asks SMSSDK for a
 * code to a +86 number. The OK button validates the inputs and submits the code. Every SMSSDK
 * answer is passed to onSmsResult on the UI thread, and only a completed submit goes on to the
 * presenter. The presenter's showTips closes the screen; showError leaves it open.
 */
package com.galvovex.liangshanfabu.memberCenter.ui;

import android.view.View;
import android.widget.EditText;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.memberCenter.presenter.MemberPresenter;
import com.galvovex.liangshanfabu.memberCenter.view.MemberView;
import com.galvovex.liangshanfabu.util.PasswordEncoder;
import com.galvovex.liangshanfabu.util.PhoneValidator;
import com.galvovex.liangshanfabu.util.ToastUtil;

import java.util.LinkedHashMap;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

/**
 * Resets a forgotten password: the phone, the SMS code sent to it, a new password. The new
 * password is sent once SMSSDK accepts the code.
 */
public class DealForgetPWActivity extends BaseActivity implements MemberView {
    private EditText phone;
    private EditText smsCode;
    private EditText password;
    private MemberPresenter presenter;
    /**
     * Kept in a field so that onDestroy unregisters the same handler instance that was registered.
     */
    private EventHandler smsHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.forget_password;
    }

    @Override
    protected String getTitleText() {
        return "找回密码";
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void initViews() {
        phone = (EditText) findViewById(R.id.forget_phone);
        smsCode = (EditText) findViewById(R.id.forget_sms_code);
        password = (EditText) findViewById(R.id.forget_new_password);
        presenter = new MemberPresenter(this);
        smsHandler = new EventHandler() {
            @Override
            public void afterEvent(final int event, final int result, Object data) {
                // onSmsResult shows toasts and reads the EditTexts, so it is posted to the main
                // thread instead of running wherever afterEvent is called.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onSmsResult(event, result);
                    }
                });
            }
        };
        // Registered once for each activity instance; the matching unregister is in onDestroy.
        SMSSDK.registerEventHandler(smsHandler);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.forget_get_sms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a number that passes PhoneValidator gets a code request, and the country
                // code is always "+86".
                if (PhoneValidator.isMobileNumber(phone.getText().toString())) {
                    SMSSDK.getVerificationCode("+86", phone.getText().toString());
                } else {
                    ToastUtil.show(DealForgetPWActivity.this, "手机号码格式错误");
                }
            }
        });
        findViewById(R.id.forget_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newPassword = password.getText().toString();
                // The checks run in order: the code must not be blank after trimming, then the
                // password must be 6 to 15 characters inclusive. For example, a 5-character
                // password stops here with a toast and nothing is submitted. The phone number is
                // not checked again at this step.
                if (smsCode.getText().toString().trim().isEmpty()) {
                    ToastUtil.show(DealForgetPWActivity.this, "请输入验证码");
                } else if (newPassword.length() < 6 || newPassword.length() > 15) {
                    ToastUtil.show(DealForgetPWActivity.this, "密码长度须在6~15位之间");
                } else {
                    SMSSDK.submitVerificationCode("+86", phone.getText().toString(), smsCode.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Any result other than RESULT_COMPLETE is a failure, and its message depends on the event: a
     * failed submit asks the reader to fetch a new code, and anything else reports that getting
     * the code failed. A completed get only confirms the send. A completed event of any other
     * kind, which here is the submit, triggers the reset.
     */
    private void onSmsResult(int event, int result) {
        if (result != SMSSDK.RESULT_COMPLETE) {
            ToastUtil.show(this, event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE ? "验证码校验失败，请重新获取" : "获取验证码失败");
        } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
            ToastUtil.show(this, "验证码已发送");
        } else {
            // The phone and password are read again at callback time, so the values sent are
            // whatever the fields hold when SMSSDK answers, not when OK was pressed.
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("phone", phone.getText().toString());
            params.put("password", PasswordEncoder.encode(password.getText().toString()));
            presenter.resetPassword(params);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so SMSSDK no longer calls into a finished activity.
        SMSSDK.unregisterEventHandler(smsHandler);
        super.onDestroy();
    }

    @Override
    public void showTips(String tips) {
        ToastUtil.show(this, tips);
        // Only a successful reset closes the screen.
        finish();
    }

    @Override
    public void showError(String error) {
        ToastUtil.show(this, error);
    }

    /**
     * Binding, loading and dialog callbacks are not used by the reset flow and are left empty.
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
