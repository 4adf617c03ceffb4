package com.galvovex.liangshanfabu.newsdetail.listener;

/**
 * Loading, empty and error states for a screen; showError2 carries the message text.
 */
public interface LoadingView {
    void setLoading(boolean b);

    void showEmpty2();

    void showError2(String error);

}
