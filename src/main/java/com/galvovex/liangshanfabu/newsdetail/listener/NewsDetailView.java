package com.galvovex.liangshanfabu.newsdetail.listener;

/**
 * A detail screen as its presenter reports to it (ActivityDetailPresenter): the RequestCallback
 * of the article screens.
 */
public interface NewsDetailView extends RequestCallback {
}
