package com.galvovex.liangshanfabu.subscribe.presenter;

import android.content.Context;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.subscribe.bean.XYSelfMediaBean;
import com.galvovex.liangshanfabu.subscribe.view.SubscribeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Subscribes the reader to a self-media account and cancels it, on the news server; the view
 * hears the reply.
 */
public class SubscribeListener {
    private final ReaderApplication app;
    private SubscribeView view;

    public SubscribeListener(Context context, ReaderApplication app) {
        this.app = app;
    }

    public void attachView(SubscribeView view) {
        this.view = view;
    }

    public void subscribe(XYSelfMediaBean.XYEntity entity, String uid, String nickname, String deviceId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userName", nickname);
        send("Add", entity, uid, deviceId, params);
    }

    public void unsubscribe(XYSelfMediaBean.XYEntity entity, String uid, String deviceId) {
        send("Cancle", entity, uid, deviceId, new HashMap<String, String>());
    }

    private void send(final String action, final XYSelfMediaBean.XYEntity entity, String uid, String deviceId,
                      HashMap<String, String> params) {
        params.put("xyID", entity.getXyID());
        params.put("uid", uid);
        params.put("deviceID", deviceId);
        params.put("action", action);
        HttpClient.getInstance().post(app.serverUrl + "subscribeXY", params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.onSubscribeResult(action, entity,
                            new Gson().<HashMap<String, String>>fromJson(json, new TypeToken<HashMap<String, String>>() {
                            }.getType()));
                }
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.onSubscribeResult(action, entity, null);
                }
            }
        });
    }
}
