/*
 * Stand-in for the maker's big-data event SDK (not served by any registry). Each submit posts
 * its event as a form to serverUrl + "/events/" + the event's name, on a thread of its own; the
 * fields set before construction say where and as which app.
 */
package com.galvovex.sdk;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class EventSdk {
    public static Context application;
    public static String appId;
    public static String timeout;
    public static String serverUrl;

    public void submitStart(String uid, String version, String build) {
        send("start", "uid", uid, "version", version, "build", build);
    }

    public void submitClose(String uid) {
        send("close", "uid", uid);
    }

    public void submitLeave(String uid, String column, String articleId, String separator) {
        send("leave", "uid", uid, "column", column, "articleId", articleId);
    }

    public void submitComeIn(String uid, String column, String articleId, String bid, String test, String separator) {
        send("comeIn", "uid", uid, "column", column, "articleId", articleId, "bid", bid);
    }

    public void submitView(String uid, String column, String articleId, String separator) {
        send("view", "uid", uid, "column", column, "articleId", articleId);
    }

    public void submitComment(String uid, String md5Id, String articleId, String separator) {
        send("comment", "uid", uid, "md5Id", md5Id, "articleId", articleId);
    }

    public void submitForward(String uid, String md5Id, String articleId, String separator) {
        send("forward", "uid", uid, "md5Id", md5Id, "articleId", articleId);
    }

    public void submitFavorite(String uid, String md5Id, String articleId, String separator) {
        send("favorite", "uid", uid, "md5Id", md5Id, "articleId", articleId);
    }

    public void submitColumnClick(String uid, String column, String separator) {
        send("columnClick", "uid", uid, "column", column);
    }

    public void submitRecommendShow(String uid, String column, String articleIds, String bid, String start,
                                    String test, String separator, String debug) {
        send("recommendShow", "uid", uid, "column", column, "bid", bid, "start", start);
    }

    private void send(final String event, String... pairs) {
        final StringBuilder form = new StringBuilder("appId=" + encode(appId));
        for (int i = 0; i < pairs.length; i += 2) {
            form.append('&').append(pairs[i]).append('=').append(encode(pairs[i + 1]));
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + "/events/" + event).openConnection();
                    connection.setConnectTimeout(Integer.parseInt(timeout));
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.toString().getBytes("UTF-8"));
                    }
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    // events are best effort: a lost one is not retried
                }
            }
        }).start();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
