/*
 * Sends a local file as a raw binary POST to a URL through the shared HttpClient, and reports the
 * outcome to the RequestCallback the caller passes in. One RequestManager is created on first use
 * and shared by all callers.
 */
package com.galvovex.liangshanfabu.core.network.service;

import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * File uploads to the news server.
 */
public class RequestManager {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static RequestManager instance;

    /**
     * Synchronized, so two threads calling at once still get the same instance.
     */
    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * POSTs the file's bytes as the request body; the callback gets the reply.
     */
    public void uploadFile(String url, String path, RequestCallback<String> callback) {
        // The file at path becomes the request body, typed application/octet-stream.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), new File(path));
        HttpClient.getInstance().send(new Request.Builder().url(url).post(body).build(), callback);
    }
}
