package com.galvovex.liangshanfabu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.util.regex.Pattern;

/**
 * 设备与首次运行相关的判断
 */
public class PhoneValidator {
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    /**
     * A mainland mobile number: eleven digits starting 13 to 19.
     */
    public static boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * The device's Android ID.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int dip2px(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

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
