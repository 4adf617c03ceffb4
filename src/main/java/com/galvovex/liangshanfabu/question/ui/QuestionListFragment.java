/*
 * Shows the site's questions as a list. loadData asks the server's question/list for this site and
 * reads the reply's "list" array into question beans with Gson. It then hands them to a new
 * QuestionRecommendAdapter on the fragment's question_list view. A failed request only shows the
 * error text as a toast; any rows already shown stay.
 */
package com.galvovex.liangshanfabu.question.ui;

import android.widget.ListView;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.base.BaseFragment;
import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.question.bean.QuestionListBean;
import com.galvovex.liangshanfabu.question.ui.adapter.QuestionRecommendAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The Q&A column (style 107): the site's questions (QuestionRecommendAdapter); a row opens the
 * question.
 */
public class QuestionListFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.question_list_fragment;
    }

    @Override
    protected void loadData() {
        // siteId is the only parameter sent, and it comes from the static on ReaderApplication, so
        // every site switch must update that value before a load.
        HttpClient.getInstance().request(application.serverUrl + "question/list",
                Collections.singletonMap("siteId", ReaderApplication.siteId), new RequestCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String json) {
                        // Only the reply's "list" member is read. Each success sets a new adapter
                        // rather than adding to the old one, so a second load replaces the rows
                        // instead of appending.
                        ArrayList<QuestionListBean> questions = new Gson().fromJson(
                                new JsonParser().parse(json).getAsJsonObject().get("list"),
                                new TypeToken<ArrayList<QuestionListBean>>() {
                                }.getType());
                        ((ListView) getView().findViewById(R.id.question_list)).setAdapter(
                                new QuestionRecommendAdapter(activity, application, questions));
                    }

                    @Override
                    public void onFail(String error) {
                        showToast(error);
                    }
                });
    }
}
