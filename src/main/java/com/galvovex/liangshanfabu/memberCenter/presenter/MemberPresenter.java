/*
 * Sends account-change requests through one private post helper that shows loading, parses the
 * reply as an Account and reports the result. The bind flag picks how the result is reported:
 * updatePhone gets onBindResult with a success flag, while the password calls split between
 * showTips and showError. The view is the only state, and each call is independent of the others.
 */
package com.galvovex.liangshanfabu.memberCenter.presenter;

import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.memberCenter.common.Files;
import com.galvovex.liangshanfabu.memberCenter.view.MemberView;

import java.util.Map;

/**
 * Changes a member's phone or password on the member service.
 */
public class MemberPresenter {
    private final MemberView view;

    public MemberPresenter(MemberView view) {
        this.view = view;
    }

    /**
     * params: newPhone, uid, siteid. An accepted change reaches onBindResult(true, the reply);
     * anything else onBindResult(false, why).
     */
    public void updatePhone(Map<String, ?> params, String version) {
        post("updatePhone", params, true);
    }

    /**
     * params: uid, oldPassword, newPassword (PasswordEncoder's form).
     */
    public void changePassword(Map<String, ?> params) {
        post("changePassword", params, false);
    }

    /**
     * params: phone (its SMS code checked), password (PasswordEncoder's form).
     */
    public void resetPassword(Map<String, ?> params) {
        post("resetPassword", params, false);
    }

    /**
     * Reports to onBindResult when bind, else to showTips (accepted) or showError.
     */
    private void post(String path, Map<String, ?> params, final boolean bind) {
        HttpClient.getInstance().post(Files.getInstance().getMemberUrl(path), params, new RequestCallback<String>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(String json) {
                view.hideLoading();
                Account reply = Account.objectFromData(json);
                // msg is worked out for both outcomes: it is the server's message, or the fixed
                // connection-failure text when the reply did not parse.
                String msg = reply == null ? "服务器连接失败" : reply.getMsg();
                boolean accepted = reply != null && "1".equals(reply.getCode());
                if (bind) {
                    // On acceptance the raw reply JSON is passed instead of the message. For
                    // example, code "1" gives onBindResult(true, json), while code "0" with msg
                    // "x" gives onBindResult(false, "x").
                    view.onBindResult(accepted, accepted ? json : msg);
                } else if (accepted) {
                    // An accepted password change still shows the server's message, as a tip.
                    view.showTips(msg);
                } else {
                    view.showError(msg);
                }
            }

            @Override
            public void onFail(String error) {
                view.hideLoading();
                // Failures keep the same split, so a phone change always ends in onBindResult
                // whatever goes wrong.
                if (bind) {
                    view.onBindResult(false, error);
                } else {
                    view.showError(error);
                }
            }
        });
    }
}
