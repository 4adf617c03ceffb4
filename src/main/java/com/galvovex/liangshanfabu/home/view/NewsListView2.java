/*
 * Implemented by a city news screen. showProgress and hideProgress bracket a request, and
 * hideEmptyView hides the screen's empty-state view.
 */
package com.galvovex.liangshanfabu.home.view;

import com.galvovex.liangshanfabu.home.bean.Loc;

import java.util.ArrayList;

/**
 * What NewsListPresenter2 reports: a city's articles, or a failure.
 */
public interface NewsListView2 {
    void showNewsList(ArrayList<Loc.ListBean> locations);

    void showProgress();

    void hideProgress();

    void hideEmptyView();

    void showError(String message);
}
