/*
 * Builds a POST form or a GET query from a map, then send() runs the request asynchronously on the
 * shared OkHttp client. OkHttp answers on a background thread, so every outcome goes through
 * deliver(). deliver() posts the outcome to the main looper before calling the callback.
 */
package com.galvovex.liangshanfabu.core.network.http;

import android.os.Handler;
import android.os.Looper;

import com.galvovex.liangshanfabu.core.glide.GlideUtil;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form and query requests to the news server. onStart runs at once; onSuccess (the reply body) or onFail
 * (why) later on the main thread.
 */
public class HttpClient {
    private static HttpClient instance;
    /**
     * Bound to the main looper, so callbacks run on the UI thread whatever thread called send.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * POSTs the params as a form; null values are left out.
     */
    public void post(String url, Map<String, ?> params, final RequestCallback<String> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Skipping nulls keeps the text "null" out of the request. Other values go through
            // String.valueOf, so 5 is sent as "5".
            if (entry.getValue() != null) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        send(new Request.Builder().url(url).post(form.build()).build(), callback);
    }

    /**
     * GETs the url with the params in its query; null values are left out.
     */
    public void request(String url, Map<String, ?> params, final RequestCallback<String> callback) {
        // HttpUrl.get throws for a malformed url, before any callback runs.
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                query.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        send(new Request.Builder().url(query.build()).build(), callback);
    }

    public void send(Request request, final RequestCallback<String> callback) {
        // Runs synchronously on the caller's thread, before the request goes out.
        callback.onStart();
        GlideUtil.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors such as a timeout become a fixed message, and the exception
                // itself is not passed on.
                deliver(callback, false, "网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on every reply so the response is consumed. A non-2xx status
                // still reports only a fixed message, not the body.
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    deliver(callback, true, body);
                } else {
                    deliver(callback, false, "服务器连接失败");
                }
            }
        });
    }

    private void deliver(final RequestCallback<String> callback, final boolean success, final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(text);
                } else {
                    callback.onFail(text);
                }
            }
        });
    }
}
