/*
 * Shows each QuestionListBean as a card titled with its title field and opens
 * QuestionDetailActivity for it on tap. Card creation, binding and click wiring come from
 * ModuleCardAdapter.
 */
package com.galvovex.liangshanfabu.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.galvovex.liangshanfabu.home.bean.InsertModuleBean;
import com.galvovex.liangshanfabu.question.bean.QuestionListBean;
import com.galvovex.liangshanfabu.question.ui.QuestionDetailActivity;
import com.galvovex.liangshanfabu.util.ListLoadListener;

import java.util.List;

/**
 * A module of questions: a tap opens the question.
 */
public class RecommendAskAdapter extends ModuleCardAdapter<QuestionListBean> {
    public RecommendAskAdapter(Context context, List<QuestionListBean> questions, ListLoadListener listener, InsertModuleBean module) {
        super(context, questions);
    }

    @Override
    protected String title(QuestionListBean question) {
        return question.title;
    }

    @Override
    protected void onCardClick(View card, int position, QuestionListBean question) {
        // The context is cast to Activity here, so it must be one, or the tap throws
        // ClassCastException.
        QuestionDetailActivity.start((Activity) context, question);
    }
}
