/*
 * Stand-in for the Shuwen analytics event tracker (not served by any registry): posts each event
 * the app tracks, its name and parameters as a form, to the host Analytics was given (+ "event"),
 * on a background thread.
 */
package com.shuwen.analytics;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class EventTracker {

    public static void trackEvent(String name, Map<String, String> params) {
        final StringBuilder form = new StringBuilder("event=" + name);
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.append('&').append(param.getKey()).append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            return;
        }
        final String host = Analytics.config.host;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(host + "event").openConnection();
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.toString().getBytes("UTF-8"));
                    }
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    // analytics are best effort
                }
            }
        }).start();
    }

    public static void trackEventWithFlag(String name, Map<String, String> params, boolean flag) {
        trackEvent(name, params);
    }
}
