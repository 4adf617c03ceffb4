/*
 * A process-wide singleton over the "praise" SharedPreferences, keyed by article id string, with a
 * true flag for each praised article. It looks the preferences up from ReaderApplication on every
 * call rather than holding them.
 */
package com.galvovex.liangshanfabu.newsdetail.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvovex.liangshanfabu.ReaderApplication;

/**
 * The articles this reader has praised, kept in the "praise" prefs so that each is praised once.
 */
public class PraiseCache {
    private static final PraiseCache instance = new PraiseCache();

    public static PraiseCache getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return ReaderApplication.getInstance().getSharedPreferences("praise", Context.MODE_PRIVATE);
    }

    public boolean isPraised(String newsId) {
        return prefs().getBoolean(newsId, false);
    }

    /**
     * Records the praise; true, the article's new state.
     */
    public boolean markPraised(String newsId) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // isPraised sees the flag immediately.
        prefs().edit().putBoolean(newsId, true).apply();
        return true;
    }
}
