/*
 * Static helpers for account fields and the device: checking and masking mobile numbers, checking
 * email form, converting dp to pixels, and reading or creating per-install values in
 * SharedPreferences. The help flag lives in the "helpMsg" file and the install token in
 * "appPrefs", the same file PreferenceUtil writes, so the "deviceToken" key must not be reused
 * there. getCacheKey returns the token, so both change together when app data is cleared.
 */
package com.galvovex.liangshanfabu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 设备与首次运行相关的判断
 */
public class PhoneValidator {
    /**
     * matches() requires the whole string to fit: a 1, a digit 3 to 9, then nine more digits,
     * eleven in all; a leading 0, spaces or a "+86" prefix make it fail.
     */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    /**
     * A mainland mobile number: eleven digits starting 13 to 19.
     */
    public static boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * A mobile number with its middle four digits hidden (139****1234); other names as they are.
     */
    public static String hidePhoneNumber(String name) {
        // The format check guarantees eleven characters, so the substrings stay in range:
        // "13912345678" keeps indices 0–2 and 7–10, giving "139****5678".
        return isMobileNumber(name) ? name.substring(0, 3) + "****" + name.substring(7) : name;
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
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dip at density 2.75 is
        // 27.5, plus 0.5 is 28.0, so 28 px.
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
        SharedPreferences prefs = context.getSharedPreferences("helpMsg", Context.MODE_PRIVATE);
        // Read before any write, so the call that sets the flag still returns true and the guide
        // shows that once.
        boolean show = !prefs.getBoolean("helpShown", false);
        // A check-only call (markShown false) leaves the flag alone, so the question can be asked
        // several times before the guide is marked shown.
        if (show && markShown) {
            prefs.edit().putBoolean("helpShown", true).apply();
        }
        return show;
    }

    /**
     * This install's token, sent with the requests the app makes for the device: made once at
     * random and kept in the prefs.
     */
    public static String getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appPrefs", Context.MODE_PRIVATE);
        String token = prefs.getString("deviceToken", null);
        if (token == null) {
            // A random UUID in its 36-character hyphenated form; it lasts until the app's data is
            // cleared.
            token = UUID.randomUUID().toString();
            prefs.edit().putString("deviceToken", token).apply();
        }
        return token;
    }

    /**
     * The key this device's cached replies are kept under: its token.
     */
    public static String getCacheKey(Context context) {
        return getToken(context);
    }

    /**
     * The logged-in member's phone number, or "".
     */
    public static String getPhoneNumber(Context context) {
        Account account = ReaderApplication.getInstance().getAccount();
        // Any missing link in account, member or phone gives "" instead of null, so callers can
        // test isEmpty or concatenate directly.
        return account == null || account.getMember() == null || account.getMember().getPhone() == null
                ? "" : account.getMember().getPhone();
    }
}
