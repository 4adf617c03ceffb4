/*
 * Shows each ActivityBean as a card titled with its title field. A tap hands that campaign to
 * ActivityDetailActivity.start with the adapter's context. Card creation, binding and click wiring
 * all come from ModuleCardAdapter.
 */
package com.galvovex.liangshanfabu.home.ui.adapter;

import android.content.Context;
import android.view.View;

import com.galvovex.liangshanfabu.campaign.bean.ActivityBean;
import com.galvovex.liangshanfabu.campaign.ui.ActivityDetailActivity;
import com.galvovex.liangshanfabu.home.bean.InsertModuleBean;
import com.galvovex.liangshanfabu.util.ListLoadListener;

import java.util.List;

/**
 * A module of campaigns: a tap opens the campaign.
 */
public class RecommendActivityAdapter extends ModuleCardAdapter<ActivityBean> {
    public RecommendActivityAdapter(Context context, List<ActivityBean> campaigns, ListLoadListener listener, InsertModuleBean module) {
        super(context, campaigns);
    }

    @Override
    protected String title(ActivityBean campaign) {
        return campaign.title;
    }

    @Override
    protected void onCardClick(View card, int position, ActivityBean campaign) {
        // The bound item is passed, not one looked up by position, so the campaign opened is the
        // one on the tapped card.
        ActivityDetailActivity.start(context, campaign);
    }
}
