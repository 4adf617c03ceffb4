/*
 * Adapts SubscribePresenter, which works on columns, to self-media accounts. Each call turns the
 * account into a column with SubscribePresenter.toColumn and starts the request. The presenter's
 * result comes back through onSubscribeResult, which hands it to the attached SubscribeView with
 * the account in place of the column.
 */
package com.galvovex.liangshanfabu.subscribe.presenter;

import android.content.Context;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.home.presenter.SubscribePresenter;
import com.galvovex.liangshanfabu.home.view.ArticleDetailView;
import com.galvovex.liangshanfabu.subscribe.bean.XYSelfMediaBean;
import com.galvovex.liangshanfabu.subscribe.view.SubscribeView;

import java.util.HashMap;

/**
 * Subscribes the reader to self-media accounts: the account's column, through SubscribePresenter,
 * reported to the SubscribeView with the account.
 */
public class SubscribeListener implements ArticleDetailView {
    private final SubscribePresenter presenter;
    private SubscribeView view;
    /**
     * The account of the most recent subscribe or unsubscribe call, used to label the presenter's
     * result.
     */
    private XYSelfMediaBean.XYEntity entity;

    public SubscribeListener(Context context, ReaderApplication app) {
        presenter = new SubscribePresenter(context, app);
        // Makes this object the presenter's view, so results arrive at onSubscribeResult below.
        presenter.attachView(this);
    }

    public void attachView(SubscribeView view) {
        this.view = view;
    }

    public void subscribe(XYSelfMediaBean.XYEntity entity, String uid, String nickname, String token) {
        this.entity = entity;
        presenter.subscribe(SubscribePresenter.toColumn(entity), uid, nickname, token);
    }

    public void unsubscribe(XYSelfMediaBean.XYEntity entity, String uid, String token) {
        this.entity = entity;
        presenter.unsubscribe(SubscribePresenter.toColumn(entity), uid, token);
    }

    @Override
    public void onSubscribeResult(String action, Column column, HashMap<String, String> result) {
        // Without an attached SubscribeView the result is dropped.
        if (view != null) {
            view.onSubscribeResult(action, entity, result);
        }
    }
}
