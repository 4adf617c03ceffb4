/*
 * Beyond load state, onMessageShown passes a message, and onViewAction passes an action code with
 * the view it concerns.
 */
package com.galvovex.liangshanfabu.home.view;

import android.view.View;

/**
 * The state of a list's requests: started, ended, failed with a message.
 */
public interface ListStateView {
    void onLoadStart();

    void onLoadEnd();

    void onLoadError(String message);

    void onMessageShown(String msg);

    void onViewAction(int action, View view);
}
