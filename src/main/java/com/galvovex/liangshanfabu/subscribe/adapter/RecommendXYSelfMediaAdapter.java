/*
 * Renders each account card with its topic as the title and forwards taps to the ListLoadListener,
 * so the screen holding the list decides what a tap opens.
 */
package com.galvovex.liangshanfabu.subscribe.adapter;

import android.content.Context;
import android.view.View;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.home.ui.adapter.ModuleCardAdapter;
import com.galvovex.liangshanfabu.subscribe.bean.XYSelfMediaBean;
import com.galvovex.liangshanfabu.util.ListLoadListener;

import java.util.List;

/**
 * A module of self-media accounts: a tap goes to the list's screen (action 1, the account as the
 * tag), which opens the account.
 */
public class RecommendXYSelfMediaAdapter extends ModuleCardAdapter<XYSelfMediaBean.XYEntity> {
    private final ListLoadListener listener;

    /**
     * app and showMore are accepted but not kept; only the accounts and the listener are used.
     */
    public RecommendXYSelfMediaAdapter(Context context, ReaderApplication app, List<XYSelfMediaBean.XYEntity> accounts,
                                       ListLoadListener listener, boolean showMore) {
        super(context, accounts);
        this.listener = listener;
    }

    @Override
    protected String title(XYSelfMediaBean.XYEntity account) {
        return account.getTopic();
    }

    @Override
    protected void onCardClick(View card, int position, XYSelfMediaBean.XYEntity account) {
        // The account rides on the card's tag, so the listener must read it back from the view it
        // receives.
        card.setTag(account);
        listener.onItemClick(1, position, card);
    }
}
