/*
 * Takes a phone number and a password, adds the current member's uid, and hands them to
 * AccountPresenter.bindMainAccount. The presenter answers through the MemberView2 callbacks. On
 * success the returned account is stored as the session account, both third-party flags are
 * cleared, and an AccountChangedEvent is posted so other screens can switch to the new account.
 * Refusals and failures only show a toast, and the screen stays open for another try.
 */
package com.galvovex.liangshanfabu.memberCenter.ui;

import android.view.View;
import android.widget.EditText;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.memberCenter.event.ColumnEvents;
import com.galvovex.liangshanfabu.memberCenter.presenter.AccountPresenter;
import com.galvovex.liangshanfabu.memberCenter.view.MemberView2;
import com.galvovex.liangshanfabu.util.PasswordEncoder;
import com.galvovex.liangshanfabu.util.ToastUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;

/**
 * Binds a member logged in through a third party to a phone account (phone and password); the
 * phone account is then the one logged in.
 */
public class BindMainAccountActivity extends BaseActivity implements MemberView2 {
    private EditText phone;
    private EditText password;
    private AccountPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.bind_main_account;
    }

    @Override
    protected String getTitleText() {
        return "绑定手机账号";
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void initViews() {
        phone = (EditText) findViewById(R.id.bind_main_phone);
        password = (EditText) findViewById(R.id.bind_main_password);
        // The presenter is built and initialised once here, before any click can reach
        // bindMainAccount.
        presenter = new AccountPresenter(this);
        presenter.init();
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.bind_main_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes the account inherited from BaseActivity holds a member, because its uid
                // is read directly. The LinkedHashMap keeps the keys in the order uid, phone,
                // password.
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("uid", account.getMember().getUid());
                params.put("phone", phone.getText().toString());
                // The typed password is not put in the params; only its PasswordEncoder.encode
                // form is.
                params.put("password", PasswordEncoder.encode(password.getText().toString()));
                presenter.bindMainAccount(params);
            }
        });
    }

    @Override
    public void onLoginResult(Account account, boolean isThirdParty) {
        // The order is fixed: save the account as JSON, clear the static ReaderApplication flag
        // and this application's flag, announce the change, then show the server's message and
        // close.
        saveAccount(new Gson().toJson(account));
        ReaderApplication.isThirdPartyLogin = false;
        application.isThirdPartyAccount = false;
        EventBus.getDefault().post(new ColumnEvents.AccountChangedEvent(account));
        ToastUtil.show(this, account.getMsg());
        finish();
    }

    @Override
    public void onError(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void onNotify(String msg) {
        ToastUtil.show(this, msg);
    }

    /**
     * Timeout and the loading callbacks are deliberately empty, so a timeout gives the reader no
     * feedback on this screen.
     */
    @Override
    public void onTimeout() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
