/*
 * Finds the current process's name by matching its pid in the running-process list, returning null
 * when no entry matches. logDebug and logError have empty bodies, so every call to them discards
 * its tag and message.
 */
package com.galvovex.liangshanfabu.util;

import android.app.ActivityManager;
import android.content.Context;

public class ProcessUtil {

    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : am
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }


    public static void logDebug(String tag, String msg) {
    }

    public static void logError(String tag, String msg) {
    }
}
