package com.galvovex.liangshanfabu.common;

import android.content.Context;

import com.galvovex.liangshanfabu.bean.Weather;
import com.galvovex.liangshanfabu.core.glide.GlideUtil;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking reads of the news server's JSON: call these off the main thread.
 */
public class ColumnJsonParser {

    /**
     * Day is 6:00 to 18:00 local time.
     */
    public static Boolean isDay(Context context) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 6 && hour < 18;
    }

    /**
     * The weather at url + encodedCity; null when the server cannot be reached.
     */
    public static Weather fetchWeather(String url, String encodedCity) {
        String json = get(url + encodedCity);
        return json == null ? null : new Gson().fromJson(json, Weather.class);
    }

    public static String encodeCity(String city) {
        try {
            return URLEncoder.encode(city == null ? "" : city, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return city;
        }
    }

    private static String get(String url) {
        try (Response response = GlideUtil.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
