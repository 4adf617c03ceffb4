package com.galvovex.liangshanfabu.common;

import android.content.Context;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.bean.Weather;
import com.galvovex.liangshanfabu.core.glide.GlideUtil;
import com.galvovex.liangshanfabu.home.bean.InsertModuleBean;
import com.galvovex.liangshanfabu.home.bean.LiveNotivceModel;
import com.galvovex.liangshanfabu.welcome.beans.ColumnsResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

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

    /**
     * The children of a column; null when the server cannot be reached.
     */
    public static ArrayList<Column> getColumns(String serverUrl, int parentColumnId) {
        String json = get(serverUrl + "getColumns?siteId=" + ReaderApplication.siteId + "&parentColumnId="
                + parentColumnId + "&version=0&columnType=-1");
        ColumnsResponse response = json == null ? null : new Gson().fromJson(json, ColumnsResponse.class);
        return response == null ? null : response.columns == null ? new ArrayList<Column>() : response.columns;
    }

    /**
     * One page of a column's articles, the page after lastFileId; null when the server cannot be
     * reached.
     */
    public static ArticlePage getArticles(String serverUrl, Column column, int lastFileId, int page) {
        return page(get(serverUrl + "getArticles?columnId=" + column.getColumnId() + "&version=0&lastFileId="
                + lastFileId + "&page=" + page + "&adv=1&columnStyle=" + column.getColumnStyle()));
    }

    /**
     * One page of the articles that match a keyword; null when the server cannot be reached.
     */
    public static ArticlePage searchArticles(String serverUrl, String keyword, int lastFileId, int page) {
        return page(get(serverUrl + "searchArticles?siteId=" + ReaderApplication.siteId + "&keyword="
                + encodeCity(keyword) + "&lastFileId=" + lastFileId + "&page=" + page));
    }

    public static LiveNotivceModel.LiveNotivceResponse getLiveNotices(String serverUrl, String siteId) {
        String json = get(serverUrl + "getLiveNotices?siteId=" + siteId);
        return json == null ? null : new Gson().fromJson(json, LiveNotivceModel.LiveNotivceResponse.class);
    }

    /**
     * The asker's evaluation of the answer to a question (score 1 satisfied, 2 not); the server's
     * reply, or null when it cannot be reached.
     */
    public static String postEvaluation(String userid, int fileId, int score) {
        return get(ReaderApplication.getInstance().serverUrl + "evaluateAnswer?userid=" + userid + "&fileId=" + fileId
                + "&score=" + score);
    }

    /**
     * A JSON array of articles as rows of text fields.
     */
    public static ArrayList<HashMap<String, String>> parse(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType());
    }

    private static ArticlePage page(String json) {
        return json == null ? null : new Gson().fromJson(json, ArticlePage.class);
    }

    /** A page of articles: the rows, the modules to insert, and whether another page follows. */
    public static class ArticlePage {
        public ArrayList<HashMap<String, String>> list = new ArrayList<>();
        public ArrayList<InsertModuleBean> modules;
        public boolean hasMore;
    }

    private static String get(String url) {
        try (Response response = GlideUtil.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
