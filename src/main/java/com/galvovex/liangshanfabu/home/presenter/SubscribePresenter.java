package com.galvovex.liangshanfabu.home.presenter;

import android.content.Context;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.home.view.ArticleDetailView;

/**
 * Column subscriptions for a screen. Only what the article screen calls so far: the subscription
 * requests themselves come with the subscription screens.
 */
public class SubscribePresenter {
    private ArticleDetailView view;

    public SubscribePresenter(Context context, ReaderApplication app) {
    }

    public void attachView(ArticleDetailView view) {
        this.view = view;
    }
}
