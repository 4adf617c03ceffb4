/*
 * An IntentService that only logs the extras of each push message it receives, or null when the
 * intent is null; it acts on nothing else.
 */
package com.galvovex.liangshanfabu.push;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

/**
 * Receives the messages the push SDK hands on.
 */
public class MyGetuiIntentService extends IntentService {

    public MyGetuiIntentService() {
        super("MyGetuiIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i("MyGetuiIntentService", "push message: " + (intent == null ? null : intent.getExtras()));
    }
}
