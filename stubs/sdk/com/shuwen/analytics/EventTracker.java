/*
 * Stand-in for the Shuwen analytics SDK's event tracker (not served by any registry): each event
 * is posted as a form (its params and the flag) to the configured host + the event's name, on a
 * thread of its own.
 */
package com.shuwen.analytics;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class EventTracker {

    public static void trackEvent(String event, Map<String, String> params) {
        trackEventWithFlag(event, params, false);
    }

    public static void trackEventWithFlag(final String event, Map<String, String> params, boolean flag) {
        if (Analytics.config == null) {
            return;
        }
        final String url = Analytics.config.host + event;
        final StringBuilder form = new StringBuilder("flag=" + flag);
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.append('&').append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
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
}
