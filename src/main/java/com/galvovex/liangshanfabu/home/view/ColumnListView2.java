/*
 * Implemented by the screen holding the home pager. selectPage moves it to a tab index,
 * onShowLoading and onHideLoading bracket a request, and onLoadFailed and showError report
 * failures. setColumnsChanged carries a flag about the editor's columns.
 */
package com.galvovex.liangshanfabu.home.view;

import com.galvovex.liangshanfabu.bean.Column;

import java.util.ArrayList;

/**
 * The home pager as NewsColumnPresenter sees it: the top columns to show as tabs (from
 * startIndex; current and right are the header's left and right columns), the chosen and
 * unchosen ones of the column editor.
 */
public interface ColumnListView2 {
    void showToast(String msg);

    void selectPage(int position);

    void setColumnData(ArrayList<Column> columns, int startIndex, Column currentColumn, Column rightColumn);

    void setUnselectedColumns(ArrayList<Column> columns);

    void setChosenColumns(ArrayList<Column> columns);

    void setColumnsChanged(boolean changed);

    void onLoadFailed();

    void onShowLoading();

    void onHideLoading();

    void showError(String msg);
}
