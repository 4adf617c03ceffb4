/*
 * The callback a list row uses for its two buttons. Only subscribing passes the category name;
 * unsubscribing passes just the category id and the keyword.
 */
package com.galvovex.liangshanfabu.subscribe.listener;

import com.galvovex.liangshanfabu.subscribe.bean.XYSelfMediaBean;

/**
 * Where a list of self-media accounts sends the taps on a row's subscribe and unsubscribe buttons,
 * with the list's category and keyword.
 */
public interface SubscribeListener {
    void onSubscribe(XYSelfMediaBean.XYEntity entity, String categoryId, String categoryName, String keyword);

    void onUnsubscribe(XYSelfMediaBean.XYEntity entity, String categoryId, String keyword);
}
