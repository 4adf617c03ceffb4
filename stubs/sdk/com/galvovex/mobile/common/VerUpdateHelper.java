/*
 * Stand-in for the maker's common helper library (not served by any registry): the app's own
 * package information.
 */
package com.galvovex.mobile.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VerUpdateHelper {

    public static PackageInfo getVersionCur(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }
}
