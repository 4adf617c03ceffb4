/*
 * Lazily builds one OkHttp client with a 15-second connect timeout and a 20-second read timeout.
 * ColumnJsonParser and HttpClient use the same client, so changing it changes their requests too.
 */
package com.galvovex.liangshanfabu.core.glide;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The OkHttp client Glide loads images through.
 */
public class GlideUtil {
    private static OkHttpClient client;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
