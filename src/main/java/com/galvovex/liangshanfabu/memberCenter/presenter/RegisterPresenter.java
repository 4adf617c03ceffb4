/*
 * Posts the registration form and reports through LoginView. Success hands the parsed account to
 * onRegistSuccess, while a parse failure or a refusal shows a message through onError. Loading is
 * shown when the request starts and hidden when a reply arrives.
 */
package com.galvovex.liangshanfabu.memberCenter.presenter;

import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.memberCenter.common.Files;
import com.galvovex.liangshanfabu.memberCenter.view.LoginView;

import java.util.LinkedHashMap;

/**
 * Registers a member on the member service. A refusal shows the server's message and resets the
 * SMS step, whose code is spent.
 */
public class RegisterPresenter {
    private final LoginView view;

    public RegisterPresenter(LoginView view) {
        this.view = view;
    }

    /**
     * params: phone, password (PasswordEncoder's form), siteid.
     */
    public void register(LinkedHashMap<String, String> params, String version) {
        HttpClient.getInstance().post(Files.getInstance().getMemberUrl("register"), params, new RequestCallback<String>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(String json) {
                view.hideLoading();
                Account account = Account.objectFromData(json);
                // Success needs both a parsed reply and code "1"; anything else is handled as a
                // refusal.
                if (account != null && "1".equals(account.getCode())) {
                    view.onRegistSuccess(account);
                } else {
                    view.onError(account == null ? "服务器连接失败" : account.getMsg());
                    view.resetSmsButton();
                }
            }

            @Override
            public void onFail(String error) {
                // A transport failure reports only the error; the SMS button is left as it is.
                view.onError(error);
            }
        });
    }
}
