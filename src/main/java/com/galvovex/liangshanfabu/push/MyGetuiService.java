/*
 * A bare service: a start does nothing, it is not recreated after being killed (START_NOT_STICKY),
 * and binding is refused by returning null.
 */
package com.galvovex.liangshanfabu.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the push SDK runs in.
 */
public class MyGetuiService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
