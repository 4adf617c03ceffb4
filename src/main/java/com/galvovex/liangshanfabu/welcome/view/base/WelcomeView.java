/*
 * Callbacks a welcome screen must implement for messages, errors, and loading and empty states.
 */
package com.galvovex.liangshanfabu.welcome.view.base;

public interface WelcomeView {
    void showToast(String msg);

    void showError(String msg);

    //隐藏加载动画
    void hideLoading();
    //显示加载情况，包含加载动画
    void showLoading();
    //显示空布局
    void showEmpty();
}
