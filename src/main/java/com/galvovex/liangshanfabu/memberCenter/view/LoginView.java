/*
 * Five callbacks: success carries the newly registered Account, failures arrive as text, and
 * loading is toggled around the request.
 */
package com.galvovex.liangshanfabu.memberCenter.view;

import com.galvovex.liangshanfabu.memberCenter.beans.Account;

/**
 * The registration screen, as RegisterPresenter reports to it.
 */
public interface LoginView {
    void onRegistSuccess(Account account);

    /** Registration was refused: the code must be asked for again. */
    void resetSmsButton();

    void onError(String error);

    void showLoading();

    void hideLoading();
}
