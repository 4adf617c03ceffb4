/*
 * Builds a plain-text send intent and opens the system chooser from the given activity.
 * getInstance makes a new object each call, and only title, summary and url reach the intent.
 */
package com.galvovex.liangshanfabu.share;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares an article through the system's share sheet: its title, summary and link.
 */
public class ShareManager {
    private final Activity activity;

    private ShareManager(Activity activity) {
        this.activity = activity;
    }

    public static ShareManager getInstance(Activity activity) {
        return new ShareManager(activity);
    }

    public void share(String title, String summary, String text, String imageUrl, String url, String leftImageUrl) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        // For example, title "A", summary null and url "u" give "A\nu"; a summary adds its own
        // line between them.
        send.putExtra(Intent.EXTRA_TEXT, title + (summary == null ? "" : "\n" + summary) + "\n" + url);
        activity.startActivity(Intent.createChooser(send, title));
    }
}
