/*
 * Loads the activity list page by page into an ActivityListView. start shows loading and requests
 * page 0, refresh requests page 0, and loadMore requests the given page; refresh and loadMore
 * first set the shared isLoadMore flag. Each request's callbacks either replace the list and hide
 * loading, or append to it. The "list" array of the response is parsed item by item into
 * ActivityBean objects.
 */
package com.galvovex.liangshanfabu.campaign.presenter;

import android.util.Log;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.campaign.api.ActivityApi;
import com.galvovex.liangshanfabu.campaign.bean.ActivityBean;
import com.galvovex.liangshanfabu.campaign.view.ActivityListView;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.welcome.presenter.BasePresenter;
import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ActivityListPresenter implements BasePresenter {
    private ActivityListView view;
    private ReaderApplication app;
    /**
     * Written by refresh and loadMore right before loadNewsList reads it. start leaves it as it
     * is.
     */
    private boolean isLoadMore;
    private String TAG = "NewsActivityListPresenterImpl";

    public ActivityListPresenter(ActivityListView view, ReaderApplication app) {
        this.view = view;
        this.app = app;
    }

    @Override
    public void start() {
        view.showLoading();
        loadNewsList(0);
    }

    public void loadNewsList(int page) {
        // The callbacks keep the flag this request was sent with, so a later refresh or load more
        // does not change how this page is shown.
        final boolean isLoadMore = this.isLoadMore;
        RequestCallback requestCallback = new RequestCallback<String>() {
            @Override
            public void onStart() {
                view.setRefreshing(!isLoadMore, isLoadMore);
            }

            @Override
            public void onSuccess(String response) {
                List<ActivityBean> items = new ArrayList<>();
                try {
                    // A blank response skips parsing. An empty list is then shown or appended, and
                    // hasMore is left unchanged.
                    if (!StringUtils.isBlank(response)) {
                        JsonElement root = new JsonParser().parse(response);
                        JsonObject jsonObj = root.getAsJsonObject();
                        // Any parse error, including a missing "list" array, takes the failure
                        // path in the catch below.
                        for (JsonElement item : jsonObj.getAsJsonArray("list")) {
                            Gson gson = new Gson();
                            ActivityBean campaign = gson.fromJson(item, ActivityBean.class);
                            items.add(campaign);
                        }
                        // Only exactly 20 items set hasMore, so 19 or 21 items both clear it.
                        if (items.size() == 20) {
                            view.setHasMore(true);
                        } else {
                            view.setHasMore(false);
                        }
                        // Each docList entry is read with getAsString, which throws on
                        // non-primitive entries and sends the response to onFail.
                        Set<String> articleUrlSet = new HashSet<>();
                        if (jsonObj.has("docList")) {
                            JsonArray docList = jsonObj.getAsJsonArray("docList");
                            for (int i = 0; i < docList.size(); i++) {
                                JsonElement docObj = docList.get(i);
                                articleUrlSet.add(docObj.getAsString());
                            }
                        }
                    }
                } catch (Exception e) {
                    // After a parse error the current list is left as it was, and onFail only
                    // hides loading and shows a toast.
                    onFail(e.getMessage());
                    return;
                }
                Log.i(TAG, TAG + "-loadNewsListData-isLoadMore:" + isLoadMore);
                if (isLoadMore) {
                    view.appendList(items);
                } else {
                    view.showList(items);
                    // Only the page-0 path hides loading. A load-more page relies on setRefreshing
                    // for its indicator.
                    view.hideLoading();
                }
            }

            @Override
            public void onFail(String msg) {
                //网络加载失败
                view.hideLoading();
                view.showToast("");
            }
        };
        // page carries the value passed to loadMore(lastPage). refresh and start pass
        // 0.
        ActivityApi.getInstance().getActivityList(ReaderApplication.siteId, page, 0, requestCallback, "");
    }

    /**
     * Resets the flag so this page replaces the list.
     */
    public void refresh() {
        isLoadMore = false;
        loadNewsList(0);
    }

    /**
     * Sets the flag so this page is appended.
     */
    public void loadMore(int lastPage) {
        isLoadMore = true;
        loadNewsList(lastPage);
    }
}
