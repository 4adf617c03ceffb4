/*
 * Three outcomes of a logout: plain success, a warning message, or the server's raw reply.
 */
package com.galvovex.liangshanfabu.memberCenter.view;

/**
 * A screen that logs the member out.
 */
public interface LogoutView {
    void onLogoutSuccess();

    void onWarning(String msg);

    /** The server's reply to the logout. */
    void onLogout(String result);
}
