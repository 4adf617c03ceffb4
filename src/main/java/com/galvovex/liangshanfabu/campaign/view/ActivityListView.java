package com.galvovex.liangshanfabu.campaign.view;

import com.galvovex.liangshanfabu.campaign.bean.ActivityBean;
import com.galvovex.liangshanfabu.welcome.view.base.WelcomeView;

import java.util.List;

public interface ActivityListView extends WelcomeView {
    void showList(List<ActivityBean> list);
    void setHasMore(boolean hasMore);
    /**
     * ActivityListPresenter passes !isLoadMore and isLoadMore, so the two are always opposite.
     */
    void setRefreshing(boolean isFirstLoading, boolean isLoadMore);
    void appendList(List<ActivityBean> list);
}
