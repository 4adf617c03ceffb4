/*
 * Talks to the news server's subscribe endpoints through HttpClient and keeps app.subscribeMedia,
 * the app-wide list of subscribed accounts, in line with what the server reports. Subscribe and
 * unsubscribe share send(), which posts the column and member and, on success, edits
 * subscribeMedia before telling the ArticleDetailView. Feed loads cache each successful reply
 * under a key built from cacheKey, columnId and uid, and replay that cached text on failure.
 * show() then replaces subscribeMedia wholesale with the feed's columns.
 */
package com.galvovex.liangshanfabu.home.presenter;

import android.content.Context;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.core.cache.CacheManager;
import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.home.bean.InsertModuleBean;
import com.galvovex.liangshanfabu.home.view.ArticleDetailView;
import com.galvovex.liangshanfabu.home.view.SubscribeColumnView;
import com.galvovex.liangshanfabu.home.view.SubscribeView;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.subscribe.bean.XYSelfMediaBean;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;
import com.galvovex.liangshanfabu.welcome.beans.ColumnsResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * The reader's subscriptions to columns; a self-media account is a column, its xyID the column id.
 * subscribe/unsubscribe(column, uid, nickname, token) tell the server, keep the app's subscribed
 * accounts (subscribeMedia) in step and report to the ArticleDetailView; searchColumn(keyword,
 * parentColumnId) finds the subscribable columns under the parent (all of them for an empty
 * keyword) for the SubscribeColumnView. Made with a SubscribeView, start() loads the subscription
 * tab's feed: the subscribed columns, their latest articles and the recommend modules (the last
 * feed, kept under the cache key, stands in while the server cannot be reached); refresh(list)
 * loads it again and then ends the list's refresh; each load asks for the logged-in member's feed,
 * else for the uid it was made with.
 */
public class SubscribePresenter {
    private final Context context;
    private final ReaderApplication app;
    /**
     * Receives subscribe results. It may stay null, since every use is checked.
     */
    private ArticleDetailView articleView;
    /**
     * Used without a null check, so attachView(SubscribeColumnView) must come before searchColumn.
     */
    private SubscribeColumnView columnView;
    /**
     * Set only by the six-argument constructor, which start() and refresh() depend on.
     */
    private SubscribeView subscribeView;
    private int columnId;
    /**
     * Prefix of the feed's cache key.
     */
    private String cacheKey;
    /**
     * Fallback uid for feed loads when no member is logged in.
     */
    private String uid;

    public SubscribePresenter(Context context, ReaderApplication app) {
        this.context = context;
        this.app = app;
    }

    public SubscribePresenter(Context context, SubscribeView view, int columnId, String cacheKey, String uid, ReaderApplication app) {
        this(context, app);
        this.subscribeView = view;
        this.columnId = columnId;
        this.cacheKey = cacheKey;
        this.uid = uid;
    }

    public void attachView(ArticleDetailView view) {
        articleView = view;
    }

    public void attachView(SubscribeColumnView view) {
        columnView = view;
    }

    public void subscribe(Column column, String uid, String nickname, String token) {
        // Both actions post the same parameters. The action word returned to the ArticleDetailView
        // is what tells them apart.
        send("Add", "subscribe/add", column, uid, nickname, token);
    }

    public void unsubscribe(Column column, String uid, String token) {
        // No nickname is sent on cancel, so the map's nickname entry is null.
        send("Cancle", "subscribe/cancel", column, uid, null, token);
    }

    private void send(final String action, String path, final Column column, String uid, String nickname, String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("columnId", String.valueOf(column.getColumnId()));
        params.put("uid", uid);
        params.put("nickname", nickname);
        params.put("token", token);
        HttpClient.getInstance().post(app.serverUrl + path, params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String reply) {
                // The reply is read as a flat string map. Gson gives null for an empty reply; then
                // subscribeMedia is left alone, but the view still hears.
                HashMap<String, String> result = new Gson().fromJson(reply, new TypeToken<HashMap<String, String>>() {
                }.getType());
                if (result != null && "true".equals(result.get("success"))) {
                    // The old entry is removed first on both actions, so a repeated Add leaves a
                    // single entry and a Cancel leaves none.
                    removeAccount(column.getColumnId());
                    if ("Add".equals(action)) {
                        app.subscribeMedia.add(toEntity(column));
                    }
                }
                if (articleView != null) {
                    articleView.onSubscribeResult(action, column, result);
                }
            }

            @Override
            public void onFail(String error) {
                if (articleView != null) {
                    // A failure reaches the view as an empty map, which has no "success" key.
                    articleView.onSubscribeResult(action, column, new HashMap<String, String>());
                }
            }
        });
    }

    private void removeAccount(int columnId) {
        for (Iterator<XYSelfMediaBean.XYEntity> it = app.subscribeMedia.iterator(); it.hasNext(); ) {
            // Compares the column id as text with xyID, and removes every match, not only the
            // first.
            if (String.valueOf(columnId).equals(it.next().getXyID())) {
                it.remove();
            }
        }
    }

    public void searchColumn(String keyword, int parentColumnId) {
        // HttpUrl.get throws on a malformed server address. The keyword is percent-encoded, and an
        // empty one is still sent as keyword=.
        HttpUrl url = HttpUrl.get(app.serverUrl + "subscribe/columns").newBuilder()
                .addQueryParameter("parentColumnId", String.valueOf(parentColumnId))
                .addQueryParameter("keyword", keyword).build();
        HttpClient.getInstance().send(new Request.Builder().url(url).build(), new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String reply) {
                ColumnsResponse response = new Gson().fromJson(reply, ColumnsResponse.class);
                columnView.onSearchResult(response.columns);
            }

            @Override
            public void onFail(String error) {
                // On failure the view gets an empty result first, then the error text.
                columnView.onSearchResult(new ArrayList<Column>());
                columnView.showMessage(error);
            }
        });
    }

    public void start() {
        // A null list means there is no refresh indicator to stop.
        load(null);
    }

    public void refresh(ListViewOfNews list) {
        load(list);
    }

    private void load(final ListViewOfNews list) {
        // the reader may have logged in since the tab was built
        Account account = app.getAccount();
        String uid = account != null && account.getMember() != null ? account.getMember().getUid() : this.uid;
        // For example, cacheKey "sub", columnId 12 and uid "34" give "sub_subscribeFeed_12_34", so
        // each member's feed is cached separately.
        final String key = cacheKey + "_subscribeFeed_" + columnId + "_" + uid;
        subscribeView.showLoading();
        HttpUrl url = HttpUrl.get(app.serverUrl + "subscribe/feed").newBuilder()
                .addQueryParameter("columnId", String.valueOf(columnId)).addQueryParameter("uid", uid).build();
        HttpClient.getInstance().send(new Request.Builder().url(url).build(), new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String reply) {
                // The raw reply is cached before parsing, so the fallback replays exactly what the
                // server sent.
                CacheManager.get(context).put(key, reply);
                show(reply);
                // stopRefresh runs after show() in both branches, so the list ends its refresh
                // whether the data is fresh or cached.
                if (list != null) {
                    list.stopRefresh();
                }
            }

            @Override
            public void onFail(String error) {
                // When the cache yields null, show() passes null modules to the view.
                show(CacheManager.get(context).getAsString(key));
                if (list != null) {
                    list.stopRefresh();
                }
            }
        });
    }

    private void show(String json) {
        // Null text, or text Gson reads as null, only hands null modules to the view. The column
        // list and the articles stay as they were.
        Feed feed = json == null ? null : new Gson().fromJson(json, Feed.class);
        if (feed == null) {
            subscribeView.showSubscribeModules(null);
            return;
        }
        ArrayList<XYSelfMediaBean.XYEntity> accounts = new ArrayList<>();
        for (Column column : feed.columns) {
            accounts.add(toEntity(column));
        }
        // Replaced with a new list rather than merged, so subscribeMedia mirrors the last feed
        // shown, whether cached or fresh.
        app.subscribeMedia = accounts;
        subscribeView.setColumnList(feed.columns);
        subscribeView.setColumnArticles(feed.articles);
        subscribeView.showSubscribeModules(feed.modules);
    }

    /**
     * Maps a column onto a subscribed-account entry: the id as text in xyID, the name as topic,
     * and the phone icon as icon.
     */
    public static XYSelfMediaBean.XYEntity toEntity(Column column) {
        XYSelfMediaBean.XYEntity entity = new XYSelfMediaBean.XYEntity();
        entity.setXyID(String.valueOf(column.getColumnId()));
        entity.setTopic(column.getColumnName());
        entity.setDescription(column.getDescription());
        entity.setIcon(column.getPhoneIcon());
        return entity;
    }

    /**
     * The reverse of toEntity, without the description. Integer.parseInt throws
     * NumberFormatException when xyID is not a number.
     */
    public static Column toColumn(XYSelfMediaBean.XYEntity entity) {
        Column column = new Column();
        column.setColumnId(Integer.parseInt(entity.getXyID()));
        column.setColumnName(entity.getTopic());
        column.phoneIcon = entity.getIcon();
        return column;
    }

    /** The subscription tab's feed as the server sends it. */
    static class Feed {
        /**
         * Gson fills these fields by name. The initial empty collections remain when the JSON
         * omits their key.
         */
        ArrayList<Column> columns = new ArrayList<>();
        HashMap<Integer, ArrayList<HashMap<String, String>>> articles = new HashMap<>();
        ArrayList<InsertModuleBean> modules;
    }
}
