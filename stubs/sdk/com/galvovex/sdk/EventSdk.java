/*
 * Stand-in for the maker's big-data event SDK (not served by any registry), written from the
 * app's calls: each submit posts one event as a form (type, uid, column, article, ...) to
 * serverUrl + "/event" on a background thread. serverUrl is set by the app from a setting.
 */
package com.galvovex.sdk;

import android.app.Application;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class EventSdk {
    public static Application application;
    public static String appId;
    public static String timeout;
    public static String serverUrl;

    public void submitStart(String uid, String version, String versionName) {
        post("start", "uid", uid, "version", version);
    }

    public void submitClose(String uid) {
        post("close", "uid", uid);
    }

    public void submitLeave(String uid, String column, String article, String separator) {
        post("leave", "uid", uid, "column", column, "article", article);
    }

    public void submitComeIn(String uid, String column, String article, String bid, String group, String separator) {
        post("comeIn", "uid", uid, "column", column, "article", article, "bid", bid);
    }

    public void submitView(String uid, String column, String article, String separator) {
        post("view", "uid", uid, "column", column, "article", article);
    }

    public void submitComment(String uid, String column, String article, String separator) {
        post("comment", "uid", uid, "column", column, "article", article);
    }

    public void submitForward(String uid, String column, String article, String separator) {
        post("forward", "uid", uid, "column", column, "article", article);
    }

    public void submitFavorite(String uid, String column, String article, String separator) {
        post("favorite", "uid", uid, "column", column, "article", article);
    }

    public void submitColumnClick(String uid, String column, String separator) {
        post("columnClick", "uid", uid, "column", column);
    }

    public void submitRecommendShow(String uid, String column, String article, String bid, String start,
                                    String group, String separator, String debug) {
        post("recommendShow", "uid", uid, "column", column, "start", start);
    }

    private void post(String type, String... pairs) {
        final StringBuilder form = new StringBuilder("appId=" + appId + "&type=" + type);
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                form.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(String.valueOf(pairs[i + 1]), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + "/event").openConnection();
                    connection.setConnectTimeout(Integer.parseInt(timeout));
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.toString().getBytes("UTF-8"));
                    }
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    // events are best effort, as the SDK's are
                }
            }
        }).start();
    }
}
