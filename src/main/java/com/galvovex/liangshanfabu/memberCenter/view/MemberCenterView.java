/*
 * Splits the member centre's loading into separate callbacks, so the screen can show progress, the
 * columns, the member and the score independently. Problems arrive as text through showError.
 */
package com.galvovex.liangshanfabu.memberCenter.view;

import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;

import java.util.ArrayList;

/**
 * The member centre as MemberCenterPresenter fills it: its columns, the member and the score.
 */
public interface MemberCenterView {
    /** The columns' request went out. */
    void onLoadStart();

    /** The member centre's columns, in the server's order. */
    void setColumns(ArrayList<Column> columns);

    /** The columns arrived and are shown. */
    void onDataLoaded();

    /** The first load is over, whether it worked or not. */
    void onFragmentLoaded();

    /** The cached member, or null when nobody is logged in. */
    void showAccount(Account account);

    /** The member's score as the server counts it. */
    void updateScore(String score);

    /**
     * Gives the screen a new subtitle text to display.
     */
    void onSubtitleChanged(String subtitle);

    void showError(String message);
}
