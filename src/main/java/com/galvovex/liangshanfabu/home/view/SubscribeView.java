/*
 * Callback contract for the subscription tab. The column list and the per-column articles arrive
 * in separate calls, so an implementer matches articles to columns through the integer column id
 * key. Self-media entries arrive apart from that feed.
 */
package com.galvovex.liangshanfabu.home.view;

import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.home.bean.InsertModuleBean;
import com.galvovex.liangshanfabu.subscribe.bean.XYSelfMediaBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The subscription tab's feed, in this order: setColumnList(the subscribed columns),
 * setColumnArticles(each one's latest articles by column id), showSubscribeModules(the recommend
 * modules; null when the feed could not be had).
 */
public interface SubscribeView {
    void showLoading();

    void hideLoading();

    void setColumnList(ArrayList<Column> columns);

    /**
     * Keyed by column id. Each value holds that column's article rows as string-keyed maps.
     */
    void setColumnArticles(HashMap<Integer, ArrayList<HashMap<String, String>>> columnArticles);

    void showSubscribeModules(ArrayList<InsertModuleBean> modules);

    void onSelfMediaLoaded(ArrayList<XYSelfMediaBean.XYEntity> mediaList);
}
