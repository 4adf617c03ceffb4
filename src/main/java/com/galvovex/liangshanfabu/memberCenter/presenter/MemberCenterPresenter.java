/*
 * Drives the member centre through two independent posts to the member service. start() fetches
 * the site's columns and always ends with onFragmentLoaded, whatever the outcome, so the screen
 * leaves its loading state. refresh() reads the cached account from the application and fetches a
 * fresh score only when an account exists. The application object comes from the context's
 * application context in the constructor and is the only source of the logged-in account.
 */
package com.galvovex.liangshanfabu.memberCenter.presenter;

import android.app.Activity;
import android.content.Context;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.memberCenter.common.Files;
import com.galvovex.liangshanfabu.memberCenter.view.MemberCenterView;
import com.galvovex.liangshanfabu.welcome.beans.ColumnsResponse;
import com.galvovex.liangshanfabu.welcome.presenter.BasePresenter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The member centre's requests: start() loads its columns; refresh() shows the logged-out state
 * when nobody is logged in, else asks the member service for the member's score.
 */
public class MemberCenterPresenter implements BasePresenter {
    private final MemberCenterView view;
    private final ReaderApplication application;

    public MemberCenterPresenter(Context context, MemberCenterView view, Activity activity, Column column) {
        this.view = view;
        // The application context is cast to ReaderApplication, so the app must run with that
        // application class or this line throws ClassCastException.
        this.application = (ReaderApplication) context.getApplicationContext();
    }

    @Override
    public void start() {
        Map<String, String> params = new LinkedHashMap<>();
        // The site id is a static on the application class and does not depend on the account.
        params.put("siteid", String.valueOf(ReaderApplication.siteId));
        HttpClient.getInstance().post(Files.getInstance().getMemberUrl("columns"), params, new RequestCallback<String>() {
            @Override
            public void onStart() {
                view.onLoadStart();
            }

            @Override
            public void onSuccess(String json) {
                ColumnsResponse response;
                try {
                    response = new Gson().fromJson(json, ColumnsResponse.class);
                } catch (JsonSyntaxException e) {
                    response = null;
                }
                // A reply Gson cannot parse and a reply without a columns array both end in the
                // same connection-failure message.
                if (response == null || response.columns == null) {
                    view.showError("服务器连接失败");
                } else {
                    // The columns are set before onDataLoaded, so the view already has them when
                    // it reacts.
                    view.setColumns(response.columns);
                    view.onDataLoaded();
                }
                // Called on both success branches and again in onFail, so every request ends the
                // fragment's loading exactly once.
                view.onFragmentLoaded();
            }

            @Override
            public void onFail(String error) {
                view.showError(error);
                view.onFragmentLoaded();
            }
        });
    }

    public void refresh() {
        Account account = application.getAccount();
        // Returns before any params are built, since the uid comes from the account.
        if (account == null) {
            view.showAccount(null);
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", account.getMember().getUid());
        HttpClient.getInstance().post(Files.getInstance().getMemberUrl("score"), params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) {
                Account reply = Account.objectFromData(json);
                // A refused or unparsable score reply is ignored and the old score stays on
                // screen. Only transport failures reach showError.
                if (reply != null && "1".equals(reply.getCode())) {
                    view.updateScore(reply.getMember().getScore());
                }
            }

            @Override
            public void onFail(String error) {
                view.showError(error);
            }
        });
    }
}
