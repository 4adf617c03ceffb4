/*
 * Implemented by the screen that shows the articles. morePagedList holds the Zsbeans.ListBean
 * items of the page just loaded.
 */
package com.galvovex.liangshanfabu.home.view;

import com.galvovex.liangshanfabu.home.bean.Zsbeans;

import java.util.ArrayList;

/**
 * What HomeListPresenter reports: one page of a column's articles, or a failure.
 */
public interface ArticleListView {
    void showArticles(ArrayList<Zsbeans.ListBean> morePagedList);

    void onLoadFailed();
}
