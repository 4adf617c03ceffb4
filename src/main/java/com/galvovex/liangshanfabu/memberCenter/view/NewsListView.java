/*
 * Besides the row updates, the presenter toggles loading around requests, sends plain messages and
 * errors through separate calls, and can ask for the empty state directly.
 */
package com.galvovex.liangshanfabu.memberCenter.view;

import java.util.List;

/**
 * A paged list that a ListPresenter fills: refreshData replaces the rows (an empty first page
 * shows the empty state), appendData adds the next page.
 */
public interface NewsListView {
    void showLoading();

    void hideLoading();

    void onMessage(String message);

    void showError(String message);

    void appendData(List data);

    void showEmptyView();

    void refreshData(List data);

    /** The first page is shown. */
    void onFragmentLoaded();
}
