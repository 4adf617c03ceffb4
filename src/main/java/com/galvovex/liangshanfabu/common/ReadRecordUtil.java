/*
 * Tracks opened articles in two places: the application's readArticleIds for the current run, and
 * a true flag per file id in the "readRecord" prefs, which survive restarts. isRead checks memory
 * first, then the prefs.
 */
package com.galvovex.liangshanfabu.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.galvovex.liangshanfabu.ReaderApplication;

/**
 * The articles this reader has opened, kept in the application and in the "readRecord" prefs, so
 * lists can show them in the read colour.
 */
public class ReadRecordUtil {

    /** Whether read articles are marked; on unless the "readMark" setting turns it off. */
    public static boolean isReadMarkEnabled(Context context) {
        return prefs(context).getBoolean("readMark", true);
    }

    /** Whether opening a list row records it. */
    public static boolean shouldRecord(Context context) {
        return isReadMarkEnabled(context);
    }

    public static void markRead(Activity activity, Context context, int fileId) {
        ((ReaderApplication) activity.getApplication()).readArticleIds.add(fileId);
        // The prefs key is the bare file id, so fileId 42 is stored as "42" → true, alongside the
        // "readMark" setting.
        prefs(context).edit().putBoolean(String.valueOf(fileId), true).apply();
    }

    public static void record(Activity activity, Context context, int fileId) {
        // Adds the id to memory only when isRead already finds it, which copies a prefs-only mark
        // into the application's set. An unread id is left alone.
        if (isRead(activity, context, fileId)) {
            ((ReaderApplication) activity.getApplication()).readArticleIds.add(fileId);
        }
    }

    public static boolean isRead(Activity activity, Context context, int fileId) {
        return ((ReaderApplication) activity.getApplication()).readArticleIds.contains(fileId)
                || prefs(context).getBoolean(String.valueOf(fileId), false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("readRecord", Context.MODE_PRIVATE);
    }
}
