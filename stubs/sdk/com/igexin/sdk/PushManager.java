/*
 * Stand-in for the Getui push SDK (not served by any registry; push is a remote service and is
 * not rebuilt). It starts and stops the app's push service, so the app runs as it would; no
 * message ever arrives, whether push is turned on or off.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private Class<?> serviceClass;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> serviceClass) {
        this.serviceClass = serviceClass;
        context.startService(new Intent(context, serviceClass));
    }

    /**
     * Empty in this stub, as is registerPushIntentService; Getui's SDK switches push on or off and
     * registers the receiving service.
     */
    public void turnOnPush(Context context) {
    }

    public void turnOffPush(Context context) {
    }

    public void stopService(Context context) {
        if (serviceClass != null) {
            context.stopService(new Intent(context, serviceClass));
        }
    }

    public void registerPushIntentService(Context context, Class<?> serviceClass) {
    }
}
