/*
 * Stand-in for the Getui push SDK (not served by any registry; push is a remote service and is
 * not rebuilt). It starts the app's push service, so the app's start-up runs as it would; no
 * message ever arrives.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> serviceClass) {
        context.startService(new Intent(context, serviceClass));
    }

    public void registerPushIntentService(Context context, Class<?> serviceClass) {
    }
}
