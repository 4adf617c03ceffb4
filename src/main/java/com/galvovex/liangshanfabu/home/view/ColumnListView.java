/*
 * Implemented by the screen of city columns. A failure arrives as a message to showMessage instead
 * of a list.
 */
package com.galvovex.liangshanfabu.home.view;

import com.galvovex.liangshanfabu.home.bean.Zsbean;

import java.util.ArrayList;

/**
 * What ColumnListPresenter2 reports: the city columns.
 */
public interface ColumnListView {
    void showColumns(ArrayList<Zsbean.ColumnsBean> columns);

    void showMessage(String message);
}
