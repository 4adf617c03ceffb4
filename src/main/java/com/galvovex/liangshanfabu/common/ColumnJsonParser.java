/*
 * Builds query URLs for the news server, fetches them synchronously through the shared OkHttp
 * client, and turns the JSON into columns, article pages or text maps. Every fetch goes through
 * get(), which turns any failure or non-2xx reply into null, so callers check for null rather than
 * catching. Each load* method writes a reply to a file under FileUtil.getCachePath(), and the
 * matching get* method parses that file later, so the load must run first. A failed load deletes
 * the file, so readers get nothing rather than older data.
 */
package com.galvovex.liangshanfabu.common;

import android.content.Context;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.bean.Weather;
import com.galvovex.liangshanfabu.core.glide.GlideUtil;
import com.galvovex.liangshanfabu.home.bean.InsertModuleBean;
import com.galvovex.liangshanfabu.welcome.beans.ColumnsResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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
        // Context is unused, and the device's default time zone applies. Example: 17:59 is day,
        // while 18:00 and 5:59 are not.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 6 && hour < 18;
    }

    /**
     * The weather at url + encodedCity; null when the server cannot be reached.
     */
    public static Weather fetchWeather(String url, String encodedCity) {
        // The city is appended straight to url, so pass it through encodeCity first.
        String json = get(url + encodedCity);
        return json == null ? null : new Gson().fromJson(json, Weather.class);
    }

    public static String encodeCity(String city) {
        try {
            // Form encoding turns a space into "+" and non-ASCII text into UTF-8 percent escapes.
            // A null city encodes to an empty string.
            return URLEncoder.encode(city == null ? "" : city, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime supports UTF-8, so this branch is not reached in practice.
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
        // Separates failure from emptiness: null means the fetch failed, while an empty list means
        // the reply had no columns.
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
        // The keyword goes through encodeCity, so spaces and non-ASCII search terms survive in the
        // query.
        return page(get(serverUrl + "searchArticles?siteId=" + ReaderApplication.siteId + "&keyword="
                + encodeCity(keyword) + "&lastFileId=" + lastFileId + "&page=" + page));
    }

    /**
     * The site's upcoming live broadcasts as the server's JSON ({"list": [...]}); null when the
     * server cannot be reached.
     */
    public static String getLiveNoticeJson(String serverUrl, int siteId) {
        return get(serverUrl + "getLiveNotices?siteId=" + siteId);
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

    /**
     * Fetches a column's own entry (name, description, icons) and keeps it for getColumnInfo.
     */
    public static void loadColumnInfo(Context context, String serverUrl, int siteId, int columnId) {
        // A failed fetch passes null to keep, which deletes any earlier file, so getColumnInfo
        // then returns null.
        keep(FileUtil.getCachePath(), "column_" + columnId, get(serverUrl + "getColumn?siteId=" + siteId + "&columnId=" + columnId));
    }

    /**
     * The entry loadColumnInfo kept, its fields as text; null when none was kept.
     */
    public static HashMap<String, String> getColumnInfo(Context context, int columnId) {
        String json = kept(FileUtil.getCachePath(), "column_" + columnId);
        return json == null ? null : new Gson().<HashMap<String, String>>fromJson(json, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }

    /**
     * Fetches the children of a column and keeps them for getSubColumns.
     */
    public static void loadSubColumns(Context context, String serverUrl, int siteId, int parentColumnId, long version) {
        keep(FileUtil.getCachePath(), "columns_" + parentColumnId, get(serverUrl + "getColumns?siteId=" + siteId
                + "&parentColumnId=" + parentColumnId + "&version=" + version + "&columnType=-1"));
    }

    /**
     * The children loadSubColumns kept; empty when none were kept.
     */
    public static ArrayList<Column> getSubColumns(Context context, int siteId, int parentColumnId) {
        String json = kept(FileUtil.getCachePath(), "columns_" + parentColumnId);
        ColumnsResponse response = json == null ? null : new Gson().fromJson(json, ColumnsResponse.class);
        // A missing file and a reply without columns both give an empty list, so callers cannot
        // tell them apart.
        return response == null || response.columns == null ? new ArrayList<Column>() : response.columns;
    }

    /**
     * Fetches the page of a column's articles after lastFileId and keeps it, under the parent
     * column, for getColumnArticles.
     */
    public static void loadColumnArticles(Context context, String serverUrl, int columnId, long version, int lastFileId,
                                          int page, int count, int parentColumnId) {
        // The file name carries both ids, so the same column under two parents is kept in two
        // files.
        keep(FileUtil.getCachePath(), "articles_" + parentColumnId + "_" + columnId, get(serverUrl + "getArticles?columnId="
                + columnId + "&version=" + version + "&lastFileId=" + lastFileId + "&page=" + page + "&adv=1&columnStyle="));
    }

    /**
     * The page loadColumnArticles kept in cachePath: "list", its first count articles, and
     * "hasMore"; null when none was kept.
     */
    public static HashMap<String, Object> getColumnArticles(Context context, int columnId, int lastFileId, int count,
                                                            String cachePath, int parentColumnId) {
        // Reads from cachePath, which must be the folder loadColumnArticles wrote to
        // (FileUtil.getCachePath()). columnId and parentColumnId must also match that call, or
        // nothing is found.
        ArticlePage page = page(kept(cachePath, "articles_" + parentColumnId + "_" + columnId));
        if (page == null) {
            return null;
        }
        HashMap<String, Object> result = new HashMap<>();
        // subList is only a view, so it is copied. Example: count 20 over a 12-row page keeps all
        // 12, and count 5 keeps rows 0 to 4.
        result.put("list", new ArrayList<>(page.list.subList(0, Math.min(count, page.list.size()))));
        result.put("hasMore", page.hasMore);
        return result;
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<HashMap<String, String>> parseArticleList(HashMap<String, Object> articles) {
        // An unchecked cast that expects a map from getColumnArticles, whose "list" holds the
        // article rows.
        return (ArrayList<HashMap<String, String>>) articles.get("list");
    }

    /** Writes the reply to a file of that name; a missing reply removes the file. */
    private static void keep(String path, String name, String json) {
        File file = new File(path, name + ".json");
        // A null reply deletes the file rather than leaving the last good one in place.
        if (json == null) {
            file.delete();
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A write that fails partway would leave a cut-off JSON file, so that file is removed.
            file.delete();
        }
    }

    private static String kept(String path, String name) {
        try (InputStream in = new FileInputStream(new File(path, name + ".json"))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of file, which ends the loop. The whole file is gathered
            // before decoding, so multibyte characters split across buffers still decode
            // correctly.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing file raises FileNotFoundException, so it reads as null like any other read
            // error.
            return null;
        }
    }

    private static ArticlePage page(String json) {
        return json == null ? null : new Gson().fromJson(json, ArticlePage.class);
    }

    /** A page of articles: the rows, the modules to insert, and whether another page follows. */
    public static class ArticlePage {
        /**
         * Starts empty because Gson runs the no-argument constructor, so a reply without a "list"
         * field still yields an empty list.
         */
        public ArrayList<HashMap<String, String>> list = new ArrayList<>();
        /**
         * Not initialised, so it is null when the reply has no modules.
         */
        public ArrayList<InsertModuleBean> modules;
        public boolean hasMore;
    }

    private static String get(String url) {
        try (Response response = GlideUtil.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status, a missing body or any exception gives null. try-with-resources
            // closes the response in every case.
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
