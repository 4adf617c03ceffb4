/*
 * Posts the uid to the member service through the shared HttpClient and passes the answer to the
 * InviteCodeView. A failure reaches the view as an empty string, so the view has one callback for
 * both outcomes.
 */
package com.galvovex.liangshanfabu.home.presenter;

import android.content.Context;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.home.view.InviteCodeView;
import com.galvovex.liangshanfabu.memberCenter.common.Files;

import java.util.HashMap;

/**
 * Fetches a member's invite code from the member service.
 */
public class InviteCodePresenter {
    private final InviteCodeView view;

    public InviteCodePresenter(Context context, ReaderApplication app, InviteCodeView view) {
        this.view = view;
    }

    /**
     * The view gets the code, or "" when there is none (no member, no answer).
     */
    public void getInviteCode(String uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // Files builds the member-service address for "inviteCode". The uid travels as a form
        // parameter of the POST, and onStart has nothing to do.
        HttpClient.getInstance().post(Files.getInstance().getMemberUrl("inviteCode"), params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String code) {
                view.onInviteCodeReady(code);
            }

            @Override
            public void onFail(String error) {
                view.onInviteCodeReady("");
            }
        });
    }
}
