package com.galvovex.liangshanfabu.util;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;

import java.util.HashMap;

/**
 * Counts of what readers do with articles, kept by the news server.
 */
public class ColumnCache {
    private static ColumnCache instance;
    private final ReaderApplication app;

    private ColumnCache(ReaderApplication app) {
        this.app = app;
    }

    public static synchronized ColumnCache getInstance(ReaderApplication app) {
        if (instance == null) {
            instance = new ColumnCache(app);
        }
        return instance;
    }

    /**
     * Counts a share of the article (event type 2) on the server.
     */
    public void addShareRecord(String articleId, String fullNodeName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", articleId);
        params.put("type", "0");
        params.put("eventType", "2");
        params.put("siteID", String.valueOf(ReaderApplication.siteId));
        HttpClient.getInstance().post(app.getString(R.string.app_global_address) + "event", params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFail(String error) {
                LogUtils.debug("addShareRecord failed: " + error);
            }
        });
    }
}
