package com.galvovex.liangshanfabu.util;

import android.content.Context;

import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.memberCenter.common.Files;

import java.util.HashMap;

/**
 * Member score tasks (reading, registering) reported to the server.
 */
public class TaskSubmitUtil {

    public enum TaskType {
        REGIST
    }

    /**
     * Reports that the member did the task; the server adds its score.
     */
    public void submitTask(Context context, TaskType type, String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("task", type.name());
        HttpClient.getInstance().post(Files.getInstance().getMemberUrl("task"), params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFail(String error) {
                LogUtils.debug("submitTask failed: " + error);
            }
        });
    }
}
