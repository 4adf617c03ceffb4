/*
 * Builds the article screen's requests against the application's serverUrl and hands each one to
 * the shared HttpClient. Lookups use GET, and praise and collect use a form POST; the caller's
 * RequestCallback is passed through untouched. The class also writes an article's JSON to the
 * app's private file storage.
 */
package com.galvovex.liangshanfabu.newsdetail.api;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import okhttp3.Request;

/**
 * The news server's article requests: the article, its author's articles, its comment count,
 * praise and the reader's collection. Replies reach the callback on the main thread as text.
 */
public class NewsDetailApi {
    private static NewsDetailApi instance;

    /**
     * Lazily creates one shared instance; the method is synchronized so two threads calling it
     * first cannot create two.
     */
    public static synchronized NewsDetailApi getInstance() {
        if (instance == null) {
            instance = new NewsDetailApi();
        }
        return instance;
    }

    /**
     * serverUrl is read on every request, so a change to it applies to the next call. Paths are
     * appended directly, so the URL must end with its separator.
     */
    private static String server() {
        return ReaderApplication.getInstance().serverUrl;
    }

    /**
     * Query values are concatenated as they are, so they must already be URL-safe.
     */
    private void get(String url, RequestCallback<String> callback) {
        HttpClient.getInstance().send(new Request.Builder().url(url).build(), callback);
    }

    /**
     * The article's JSON (see NewsDetailResponse).
     */
    public void getArticle(int columnId, int newsId, RequestCallback<String> callback) {
        get(server() + "getArticle?articleId=" + newsId + "&colID=" + columnId, callback);
    }

    /**
     * The articles of an author, newest first: {"list": [rows of text fields], "hasMore": ...}.
     */
    public void getAuthorArticles(int authorId, RequestCallback<String> callback) {
        get(server() + "author/articles?authorID=" + authorId, callback);
    }

    /**
     * The number of comments, as text.
     */
    public void getCommentCount(String serverUrl, int newsId, int source, RequestCallback<String> callback) {
        get(serverUrl + "getCommentCount?id=" + newsId + "&source=" + source, callback);
    }

    /**
     * "true" once the praise counts. type: 0 an article, 7 a paper's, 10 a subscribed one's.
     */
    public void addPraise(String uid, String newsId, int type, RequestCallback<String> callback) {
        // Sent as form fields, with type as its decimal text.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", newsId);
        params.put("uid", uid);
        params.put("type", String.valueOf(type));
        HttpClient.getInstance().post(server() + "praise", params, callback);
    }

    /**
     * status is the article's state in the member's collection: 0 collects it, 1 removes it.
     * "true" when done.
     */
    public void collect(String newsId, String imageUrl, String uid, int siteId, String source, int status,
                        int columnId, RequestCallback<String> callback) {
        // All fields are sent as text. siteID, status and columnId are turned into their decimal
        // form, so status 1 is sent as "1".
        HashMap<String, String> params = new HashMap<>();
        params.put("id", newsId);
        params.put("imageUrl", imageUrl);
        params.put("uid", uid);
        params.put("siteID", String.valueOf(siteId));
        params.put("source", source);
        params.put("status", String.valueOf(status));
        params.put("columnId", String.valueOf(columnId));
        HttpClient.getInstance().post(server() + "collect", params, callback);
    }

    /**
     * "true" when the member has the article in the collection.
     */
    public void checkCollect(String imageUrl, String uid, int newsId, int siteId, String source,
                             RequestCallback<String> callback) {
        get(server() + "isCollected?id=" + newsId + "&uid=" + uid + "&siteID=" + siteId + "&source=" + source,
                callback);
    }

    /**
     * Writes the article's JSON to the app's files, under relativePath.
     */
    public void saveArticleCache(String json, ReaderApplication app, String fileName, String relativePath) {
        // relativePath is resolved under the app's own files directory. mkdirs does nothing if the
        // directory already exists, and its result is not checked, so a failure shows up only when
        // the open below fails.
        File dir = new File(app.getFilesDir(), relativePath);
        dir.mkdirs();
        // Opening replaces any earlier file of that name, and try-with-resources closes the stream
        // even when the write fails.
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Errors are only printed, so the caller gets no sign that the cache was not written.
            e.printStackTrace();
        }
    }
}
