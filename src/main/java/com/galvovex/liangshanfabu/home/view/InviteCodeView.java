/*
 * The code arrives as a string, ready to be displayed.
 */
package com.galvovex.liangshanfabu.home.view;

/**
 * A screen that shows the member's invite code.
 */
public interface InviteCodeView {
    void onInviteCodeReady(String inviteCode);
}
