/*
 * A process-wide singleton built from the first application passed in; later app arguments are
 * ignored. Records are kept only in memory as plain strings. setCurrentColumn also copies the id
 * into ReaderApplication's static currentColumnId as text.
 */
package com.galvovex.liangshanfabu.util;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * What the reader did in the columns during this run: the column shown last, and a record per
 * article opened ("comeIn") or shared ("forward"), as "action articleId column"; reads and shares
 * are also counted on the news server (submitCount).
 */
public class ColumnCache {
    private static ColumnCache instance;
    private final ReaderApplication app;
    private int currentColumnId;
    /**
     * Each add is synchronized. Nothing here removes entries, so the list grows for as long as the
     * process lives.
     */
    private final List<String> records = Collections.synchronizedList(new ArrayList<String>());

    private ColumnCache(ReaderApplication app) {
        this.app = app;
    }

    public static synchronized ColumnCache getInstance(ReaderApplication app) {
        if (instance == null) {
            instance = new ColumnCache(app);
        }
        return instance;
    }

    public void setCurrentColumn(int columnId) {
        currentColumnId = columnId;
        ReaderApplication.currentColumnId = String.valueOf(columnId);
    }

    public void addRecord(String articleId, String fullNodeName) {
        // For example, article "12" in "新闻/本地" is stored as "comeIn 12 新闻/本地"; spaces inside the
        // name are not escaped.
        records.add("comeIn " + articleId + " " + fullNodeName);
    }

    public void recordForward(String articleId, String fullNodeName) {
        records.add("forward " + articleId + " " + fullNodeName);
    }

    /**
     * Counts a read (eventType 0) or a share (eventType 2) of an item on the news server's event
     * counter; type is the kind of item (0 article, 3 live, 7 paper, 9 question, 10 subscribed).
     */
    public void submitCount(String id, int type, int eventType, Object extra) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", String.valueOf(type));
        params.put("eventType", String.valueOf(eventType));
        params.put("siteID", String.valueOf(ReaderApplication.siteId));
        // Posts id, type, eventType and siteID as strings to serverUrl + "event". The outcome is
        // ignored on success and failure alike, and extra is not sent.
        HttpClient.getInstance().post(app.serverUrl + "event", params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFail(String error) {
            }
        });
    }
}
