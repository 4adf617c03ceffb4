/*
 * Pages the member's system messages into a BaseListFragment. start() only shows loading;
 * refresh() and loadMore() make the actual posts, both through load(start), which sends the offset
 * and PAGE_SIZE to the messages endpoint. The captured offset decides how a reply is applied:
 * offset 0 replaces the rows and marks the fragment loaded, and any other offset appends.
 */
package com.galvovex.liangshanfabu.memberCenter.presenter;

import android.content.Context;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.memberCenter.beans.SysMsgResponse;
import com.galvovex.liangshanfabu.memberCenter.common.Files;
import com.galvovex.liangshanfabu.memberCenter.ui.fragments.BaseListFragment;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The logged-in member's system messages, PAGE_SIZE at a time. The next page starts after the
 * rows the list holds, so any presenter of the list loads the right page.
 */
public class SysMsgPresenter implements ListPresenter {
    /**
     * Sent as count. For example, with 20 rows shown, loadMore asks for start=20 and count=20.
     */
    public static final int PAGE_SIZE = 20;
    private final BaseListFragment view;
    /**
     * The application; the logged-in account is read from it on every load.
     */
    private final ReaderApplication model;

    public SysMsgPresenter(Context context, BaseListFragment view, ReaderApplication model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void start() {
        // No request is made here; rows come only through refresh() or loadMore().
        view.showLoading();
    }

    @Override
    public void loadMore() {
        // The offset is the number of rows already held, so after a short page it stays correct:
        // 45 rows held gives start=45.
        load(view.items.size());
    }

    @Override
    public void refresh() {
        load(0);
    }

    private void load(final int start) {
        Account account = model.getAccount();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", account == null ? "" : account.getMember().getUid());
        params.put("siteid", String.valueOf(ReaderApplication.siteId));
        params.put("start", String.valueOf(start));
        params.put("count", String.valueOf(PAGE_SIZE));
        HttpClient.getInstance().post(Files.getInstance().getMemberUrl("messages"), params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) {
                // Loading is hidden on every reply, before parsing, so even an error reply ends
                // it.
                view.hideLoading();
                SysMsgResponse response;
                try {
                    response = new Gson().fromJson(json, SysMsgResponse.class);
                } catch (JsonSyntaxException e) {
                    response = null;
                }
                if (response == null) {
                    view.showError("服务器连接失败");
                    return;
                }
                // A reply without a list becomes an empty page, so a refresh clears the rows and a
                // loadMore appends nothing.
                List<SysMsgResponse.ListBean> list = response.getList() == null
                        ? new ArrayList<SysMsgResponse.ListBean>() : response.getList();
                // start is captured per request, so each reply of overlapping refresh and loadMore
                // calls lands in its own branch.
                if (start == 0) {
                    view.refreshData(list);
                    // Only the first page marks the fragment as loaded.
                    view.onFragmentLoaded();
                } else {
                    view.appendData(list);
                }
            }

            @Override
            public void onFail(String error) {
                view.hideLoading();
                view.showError(error);
            }
        });
    }
}
