/*
 * Password change and password reset implement this interface. Both act only on showTips and
 * showError, and leave the binding, loading and dialog callbacks empty.
 */
package com.galvovex.liangshanfabu.memberCenter.view;

/**
 * A screen that changes the member's phone or password through MemberPresenter.
 */
public interface MemberView {
    /**
     * success: the server's JSON reply with code 1; otherwise the message of the failure.
     */
    void onBindResult(boolean success, String msg);

    void showLoading();

    void hideLoading();

    void dismissDialog();

    /** The change was made; tips is the server's message. */
    void showTips(String tips);

    /** The change was refused or failed. */
    void showError(String error);
}
