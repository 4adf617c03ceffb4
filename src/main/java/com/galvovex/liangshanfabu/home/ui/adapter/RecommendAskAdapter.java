package com.galvovex.liangshanfabu.home.ui.adapter;

import android.content.Context;
import android.view.View;

import com.galvovex.liangshanfabu.home.bean.InsertModuleBean;
import com.galvovex.liangshanfabu.question.bean.QuestionListBean;
import com.galvovex.liangshanfabu.util.ListLoadListener;

import java.util.List;

/**
 * A module of questions: a tap goes to the list's screen (action 2, the question as the tag).
 */
public class RecommendAskAdapter extends ModuleCardAdapter<QuestionListBean> {
    private final ListLoadListener listener;

    public RecommendAskAdapter(Context context, List<QuestionListBean> questions, ListLoadListener listener, InsertModuleBean module) {
        super(context, questions);
        this.listener = listener;
    }

    @Override
    protected String title(QuestionListBean question) {
        return question.title;
    }

    @Override
    protected void onCardClick(View card, int position, QuestionListBean question) {
        card.setTag(question);
        listener.onItemClick(2, position, card);
    }
}
