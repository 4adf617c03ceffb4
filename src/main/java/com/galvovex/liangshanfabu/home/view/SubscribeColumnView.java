/*
 * Callback contract for the subscribable-column search screen. Search results and self-media
 * entries arrive as whole lists, while loading, messages, errors and the network-failure state are
 * signalled by separate calls.
 */
package com.galvovex.liangshanfabu.home.view;

import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.subscribe.bean.SelfMediaDetailBean;

import java.util.ArrayList;

/**
 * Shows the columns a search for subscribable columns found (an empty list when none or when the
 * server could not be reached).
 */
public interface SubscribeColumnView {
    void onSearchResult(ArrayList<Column> columns);

    void onSelfMediaLoaded(ArrayList<SelfMediaDetailBean> list);

    void showMessage(String message);

    void showError(String message);

    void showLoading();

    void hideLoading();

    void showNetError();
}
