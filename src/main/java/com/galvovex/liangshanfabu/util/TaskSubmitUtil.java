/*
 * Reports a member's score task to the server with a fire-and-forget GET built from the server
 * URL, site ID, uid and the task's enum name. The no-uid overload looks up the logged-in member
 * and does nothing without one; the uid overload sends for any uid given. Requests run on OkHttp's
 * background threads and their outcome never reaches the caller.
 */
package com.galvovex.liangshanfabu.util;

import android.content.Context;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.core.glide.GlideUtil;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;

import okhttp3.Callback;
import okhttp3.Request;

/**
 * Member score tasks (reading, registering) reported to the server for the logged-in member.
 */
public class TaskSubmitUtil {

    /**
     * name() goes into the query as is, so renaming a constant changes the value the server
     * receives.
     */
    public enum TaskType {
        BROWSE_NEWS_CONTENT,
        REGIST
    }

    public void submitTask(Context context, TaskType type) {
        Account account = ReaderApplication.getInstance().getAccount();
        // Without a logged-in member there is no uid, so nothing is sent.
        if (account == null || account.getMember() == null) {
            return;
        }
        submitTask(context, type, account.getMember().getUid());
    }

    /**
     * For the member uid, who need not be logged in (a new registration).
     */
    public void submitTask(Context context, TaskType type, String uid) {
        String url = ReaderApplication.getInstance().serverUrl + "submitTask?siteId=" + ReaderApplication.siteId
                + "&uid=" + uid + "&taskType=" + type.name();
        GlideUtil.getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, java.io.IOException e) {
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                // The reply is never read; closing it frees the connection for reuse.
                response.close();
            }
        });
    }
}
