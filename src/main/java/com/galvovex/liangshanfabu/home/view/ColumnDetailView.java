/*
 * The sub-columns arrive as Zsbeanb.ColumnsBean, the type ColumnGridAdapter2 draws one per cell.
 * Failures come as a message.
 */
package com.galvovex.liangshanfabu.home.view;

import com.galvovex.liangshanfabu.home.bean.Zsbeanb;

import java.util.ArrayList;

/**
 * What ColumnDetailPresenter reports: the sub-columns of one leader's column, or a failure.
 */
public interface ColumnDetailView {
    void onColumnBeanLoaded(ArrayList<Zsbeanb.ColumnsBean> columns);

    void showError(String message);
}
