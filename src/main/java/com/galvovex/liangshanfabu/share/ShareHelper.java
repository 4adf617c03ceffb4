package com.galvovex.liangshanfabu.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Shares a page: the system share sheet with the title and the link.
 */
public class ShareHelper {
    private final Context context;

    private ShareHelper(Context context) {
        this.context = context;
    }

    public static ShareHelper getInstance(Context context) {
        return new ShareHelper(context);
    }

    /**
     * platform null: the reader picks where to share in the sheet.
     */
    public void share(String title, String content, String unused, String imageUrl, String url, String platform) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, title + " " + url);
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
