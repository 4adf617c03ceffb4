package com.galvovex.liangshanfabu.home.ui.adapter;

import android.content.Context;
import android.view.View;

import com.galvovex.liangshanfabu.campaign.bean.ActivityBean;
import com.galvovex.liangshanfabu.home.bean.InsertModuleBean;
import com.galvovex.liangshanfabu.util.ListLoadListener;

import java.util.List;

/**
 * A module of campaigns: a tap goes to the list's screen (action 4, the campaign as the tag).
 */
public class RecommendActivityAdapter extends ModuleCardAdapter<ActivityBean> {
    private final ListLoadListener listener;

    public RecommendActivityAdapter(Context context, List<ActivityBean> campaigns, ListLoadListener listener, InsertModuleBean module) {
        super(context, campaigns);
        this.listener = listener;
    }

    @Override
    protected String title(ActivityBean campaign) {
        return campaign.title;
    }

    @Override
    protected void onCardClick(View card, int position, ActivityBean campaign) {
        card.setTag(campaign);
        listener.onItemClick(4, position, card);
    }
}
