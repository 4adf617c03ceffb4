/*
 * showNetError takes no text, while showError carries a message to display for its failure.
 */
package com.galvovex.liangshanfabu.home.view;

import com.galvovex.liangshanfabu.home.bean.Zsbean;

import java.util.ArrayList;

/**
 * The leaders' page as HomeColumnPresenter sees it: the leaders' columns, or a failure.
 */
public interface HomeColumnView {
    void onColumnsLoaded(ArrayList<Zsbean.ColumnsBean> columns);

    void showNetError();

    void showError(String message);
}
