/*
 * Stand-in for the maker's common helper library (not served by any registry): device and
 * network information, written from the app's calls.
 */
package com.galvovex.mobile.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InfoHelper {

    /**
     * True when a network is connected.
     */
    public static boolean checkNetWork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
