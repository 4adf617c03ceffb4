package com.galvovex.liangshanfabu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * 设备与首次运行相关的判断
 */
public class PhoneValidator {

    /**
     * WebView.setMediaPlaybackRequiresUserGesture exists from API 17.
     */
    public static boolean supportsMediaAutoplay() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * True until the help pages have been marked shown in "helpMsg"; markShown records it, so
     * the guide shows on the first run only.
     */
    public static boolean shouldShowHelp(Context context, boolean markShown) {
        SharedPreferences prefs = context.getSharedPreferences("helpMsg", 0);
        boolean show = !prefs.getBoolean("helpShown", false);
        if (show && markShown) {
            prefs.edit().putBoolean("helpShown", true).apply();
        }
        return show;
    }
}
