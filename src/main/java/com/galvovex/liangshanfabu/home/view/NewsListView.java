/*
 * showLoading and hideLoading bracket each request, and onError carries a message for errors
 * outside the page loads. The screen keeps the pageIndex from setPageInfo to know which page comes
 * next.
 */
package com.galvovex.liangshanfabu.home.view;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A screen that shows the pages of one column's news that NewsListPresenter loads:
 * onDataLoaded(rows of the page), setPageInfo(whether another page can be loaded, the next
 * page's index); onRefreshFailed() when the first page fails, onLoadFailed(message) when a later
 * one does.
 */
public interface NewsListView {
    void onDataLoaded(ArrayList<HashMap<String, String>> newsList);

    void setPageInfo(boolean hasMore, int pageIndex);

    void showLoading();

    void hideLoading();

    void onLoadFailed(String message);

    void onRefreshFailed();

    void onError(String message);
}
