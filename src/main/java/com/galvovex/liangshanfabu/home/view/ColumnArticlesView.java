/*
 * Implemented by the screen showing the column. moreList holds Zsbeans.ListBean items, and
 * showError gets a message to display.
 */
package com.galvovex.liangshanfabu.home.view;

import com.galvovex.liangshanfabu.home.bean.Zsbeans;

import java.util.ArrayList;

/**
 * What ColumnArticlesPresenter reports: the latest articles of one leader's column, or a failure.
 */
public interface ColumnArticlesView {
    void onColumnListLoaded(ArrayList<Zsbeans.ListBean> moreList);

    void showError(String message);
}
