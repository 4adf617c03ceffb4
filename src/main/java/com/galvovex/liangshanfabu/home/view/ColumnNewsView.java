/*
 * Implemented by the sub-column screen. bottomList holds the Zsbeans.ListBean items of the loaded
 * page.
 */
package com.galvovex.liangshanfabu.home.view;

import com.galvovex.liangshanfabu.home.bean.Zsbeans;

import java.util.ArrayList;

/**
 * What ColumnNewsModel reports: one page of a sub-column's articles, or a failure.
 */
public interface ColumnNewsView {
    void showNews(ArrayList<Zsbeans.ListBean> bottomList);

    void onLoadFailed();
}
