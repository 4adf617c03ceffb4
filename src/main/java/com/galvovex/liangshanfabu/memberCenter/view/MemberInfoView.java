/*
 * Callbacks for the profile screen: the bound third-party accounts, loading toggles, plain
 * messages, a saved account, a saved profile edit and a retry request.
 */
package com.galvovex.liangshanfabu.memberCenter.view;

import com.galvovex.liangshanfabu.memberCenter.beans.Account;

/**
 * The profile screen, as PersonalInfoPresenter reports to it.
 */
public interface MemberInfoView {
    /**
     * The third-party accounts bound to the member: {"value":{"tencent_QQ":{"oid":...},...}}, or
     * null when they could not be loaded.
     */
    void onAccountLoaded(String json);

    void showLoading();

    void hideLoading();

    void showMessage(String msg);

    void onAccountSaved(Account account, boolean required);

    /** The profile edit was saved; msg is the server's message. */
    void onInfoUpdated(String msg);

    void onRetry();
}
