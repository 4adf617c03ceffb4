/*
 * Separates a login's outcomes into success with the account, a failed request, a server refusal
 * and a timeout. BindMainAccountActivity acts on the first three and ignores the timeout and
 * loading.
 */
package com.galvovex.liangshanfabu.memberCenter.view;

import com.galvovex.liangshanfabu.memberCenter.beans.Account;

/**
 * A screen that logs a member in through AccountPresenter.
 */
public interface MemberView2 {
    /**
     * The server accepted the login; isThirdParty tells a QQ, WeChat or Weibo login.
     */
    void onLoginResult(Account account, boolean isThirdParty);

    /** The request failed; msg says why. */
    void onError(String msg);

    /** The server refused; msg is its message. */
    void onNotify(String msg);

    void onTimeout();

    void showLoading();

    void hideLoading();
}
