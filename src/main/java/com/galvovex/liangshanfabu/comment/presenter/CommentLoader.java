/*
 * submit gathers the form fields from the arguments and the current account, posts them, and reads
 * a JSON reply carrying success and msg. Every outcome is shown as a toast on the context taken at
 * construction and then passed to the caller's callback. A successful post also records a comment
 * event with the item id, node name and text.
 */
package com.galvovex.liangshanfabu.comment.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.util.EventSubmitUtil;
import com.galvovex.liangshanfabu.util.ToastUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

/**
 * Posts the reader's comments to the news server's comment/submit, for a screen (an activity or
 * a fragment). The item commented on is named by the editor's arguments: "newsid", "source",
 * "sourceType", "type", "fullNodeName". The logged-in member posts under the nickname; without
 * one the comment is anonymous (uid "0").
 */
public class CommentLoader {
    private final Context context;
    private final ReaderApplication app;

    public CommentLoader(Activity activity, ReaderApplication app) {
        this.context = activity;
        this.app = app;
    }

    public CommentLoader(Fragment fragment, ReaderApplication app) {
        // Taken at construction, so the fragment must already be attached or the context is null.
        this.context = fragment.getActivity();
        this.app = app;
    }

    /**
     * parentId is the comment replied to, "0" for none. The server's message shows as a toast and
     * reaches the callback: onSuccess once the comment is posted, onFail when it is refused or
     * unanswered.
     */
    public void submit(final Bundle args, String parentId, final String content, final RequestCallback<String> callback) {
        Account account = app.getAccount();
        HashMap<String, String> params = new HashMap<>();
        // Missing int arguments read as 0.
        params.put("newsid", "" + args.getInt("newsid"));
        params.put("source", "" + args.getInt("source"));
        // sourceType falls back to the source number as text: source 3 with no sourceType sends
        // "3".
        params.put("sourceType", args.getString("sourceType", "" + args.getInt("source")));
        params.put("type", "" + args.getInt("type"));
        params.put("parentID", parentId);
        params.put("content", content);
        params.put("siteID", "" + ReaderApplication.siteId);
        params.put("deviceID", app.androidId);
        // An account without a member posts as uid "0" and sends no userName field at all.
        if (account != null && account.getMember() != null) {
            params.put("uid", account.getMember().getUid());
            params.put("userName", account.getMember().getNickname());
        } else {
            params.put("uid", "0");
        }
        HttpClient.getInstance().post(app.serverUrl + "comment/submit", params, new RequestCallback<String>() {
            @Override
            public void onStart() {
                // Forwarded unchanged.
                callback.onStart();
            }

            @Override
            public void onSuccess(String json) {
                JsonObject reply = null;
                try {
                    // Text that is not JSON, or JSON that is not an object, leaves reply null.
                    reply = JsonParser.parseString(json).getAsJsonObject();
                } catch (JsonSyntaxException | IllegalStateException e) {
                    e.printStackTrace();
                }
                // A reply without success counts as a failure with a fixed message.
                if (reply == null || !reply.has("success")) {
                    onFail("评论失败");
                } else if ("true".equals(reply.get("success").getAsString())) {
                    // The event is recorded only on success, before the toast.
                    EventSubmitUtil.getInstance(app).submitCommentEvent("" + args.getInt("newsid"), args.getString("fullNodeName"), content);
                    ToastUtil.show(context, reply.get("msg").getAsString());
                    callback.onSuccess(reply.get("msg").getAsString());
                } else {
                    // A refusal reuses onFail, so the server's msg takes the same toast and
                    // callback path as a network error.
                    onFail(reply.get("msg").getAsString());
                }
            }

            @Override
            public void onFail(String error) {
                // Toast first, then the caller's callback.
                ToastUtil.show(context, error);
                callback.onFail(error);
            }
        });
    }
}
