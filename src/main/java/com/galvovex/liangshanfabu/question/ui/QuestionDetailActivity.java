/*
 * Shows one question and its answers. The question arrives as a Serializable extra read in
 * readArguments. initViews puts its title on screen and sets up the list, and loadData posts its
 * qid to the server and fills the list with a QuestionAnswerAdapter built from the reply. The
 * layout, title and back button come from the BaseActivity hooks.
 */
package com.galvovex.liangshanfabu.question.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.question.bean.QuestionAnwserBean;
import com.galvovex.liangshanfabu.question.bean.QuestionListBean;
import com.galvovex.liangshanfabu.question.ui.adapter.QuestionAnswerAdapter;
import com.galvovex.liangshanfabu.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A question of the Q&A with its answers (QuestionAnswerAdapter: like an answer, open its
 * comments). Extra "question": the QuestionListBean.
 */
public class QuestionDetailActivity extends BaseActivity {
    private QuestionListBean question;
    private RecyclerView answers;

    /**
     * Callers pass the QuestionListBean under the "question" key, which readArguments reads back.
     */
    public static void start(Activity activity, QuestionListBean question) {
        activity.startActivity(new Intent(activity, QuestionDetailActivity.class).putExtra("question", question));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.question_detail_activity;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.question_detail);
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void readArguments(Bundle extras) {
        question = (QuestionListBean) extras.getSerializable("question");
    }

    /**
     * Needs question already set by readArguments, since it reads the question's title.
     */
    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.question_title)).setText(question.getTitle());
        answers = (RecyclerView) findViewById(R.id.question_answers);
        answers.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void loadData() {
        HttpClient.getInstance().request(application.serverUrl + "question/answers",
                Collections.singletonMap("qid", question.qid), new RequestCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String json) {
                        // Only the reply's list field, read from the top-level JSON object, is
                        // parsed into answer beans.
                        ArrayList<QuestionAnwserBean> list = new Gson().fromJson(
                                new JsonParser().parse(json).getAsJsonObject().get("list"),
                                new TypeToken<ArrayList<QuestionAnwserBean>>() {
                                }.getType());
                        // With no signed-in account, the adapter gets the user id "0".
                        String userId = account != null ? account.getMember().getUid() : "0";
                        answers.setAdapter(new QuestionAnswerAdapter(context, list, userId, 0));
                    }

                    @Override
                    public void onFail(String error) {
                        // A failed request only shows the error as a toast, and the list stays
                        // empty.
                        ToastUtil.show(context, error);
                    }
                });
    }
}
