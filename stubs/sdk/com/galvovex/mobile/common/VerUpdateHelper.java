/*
 * Stand-in for the maker's common helper library (not served by any registry): the app's
 * version, written from the app's calls.
 */
package com.galvovex.mobile.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VerUpdateHelper {

    /**
     * The installed app's package info; null if the package manager does not know it.
     */
    public static PackageInfo getVersionCur(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
