/*
 * Callback contract for a column's news list. Each row arrives as a string-keyed map. The first
 * page is split into the main rows and an extra list, and later pages come as plain row lists. An
 * implementer has to keep the last doc id it is given, because that id is the paging cursor.
 */
package com.galvovex.liangshanfabu.home.view;

import com.galvovex.liangshanfabu.home.bean.InsertModuleBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A column's news list as ColumnListPresenter feeds it: onRefreshStateChanged before a load,
 * onNewData / onDataLoaded (with insert modules) for the first page, onNextPageLoaded for later
 * pages, setLastDocId the paging cursor, onLoadMoreStateChanged(hasMore), hideLoading at the end.
 */
public interface NewsListView3 {
    void onRefreshStateChanged(boolean isRefreshing, boolean isLoadingMore);

    /**
     * The first-page callback without insert modules. onDataLoaded is the variant that also
     * carries them.
     */
    void onNewData(ArrayList<HashMap<String, String>> dataList, ArrayList<HashMap<String, String>> extraNewsList);

    void onDataLoaded(ArrayList<HashMap<String, String>> dataList, ArrayList<HashMap<String, String>> extraNewsList,
                      List<InsertModuleBean> insertModuleList);

    void setLastDocId(int lastDocId);

    void onLoadMoreStateChanged(boolean hasMore);

    void onNextPageLoaded(ArrayList<HashMap<String, String>> newData);

    void hideLoading();
}
