/*
 * Callbacks for an asynchronous request: its result, or a failure with an isNet flag, a throwable
 * and a message, plus refresh, load-more and toast hooks.
 */
package com.galvovex.liangshanfabu.newsdetail.listener;

public interface RequestCallback<T> {

    void onSuccess(T data);

    void onFailure(boolean isNet, Throwable t, String strMsg);

    void setRefreshing(boolean bool);

    void setLoadingMore(boolean bool);

    void showToast(String msg);

}
