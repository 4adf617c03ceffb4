/*
 * Callback contract for the city switch. It has one progress signal for the left list alone
 * (hideLeftProgress), one for loading as a whole (onLoadStart and onLoadEnd), and an empty state
 * through showNoData.
 */
package com.galvovex.liangshanfabu.home.view;

import com.galvovex.liangshanfabu.bean.Column;

import java.util.ArrayList;

/**
 * The city switch as HomeColumnPresenter sees it: the cities (left) and a city's own columns
 * (right).
 */
public interface SwitchLocationView {
    void showLeftColumns(ArrayList<Column> columns);

    void showRightColumns(ArrayList<Column> columns);

    void hideLeftProgress();

    void onLoadStart();

    void onLoadEnd();

    void showMessage(String msg);

    void showError(String error);

    void showNoData();
}
