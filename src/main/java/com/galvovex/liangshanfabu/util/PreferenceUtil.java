/*
 * Stores and reads string values in the "appPrefs" preferences file. Writes use apply(), so the
 * new value is in memory at once and is saved to disk in the background.
 */
package com.galvovex.liangshanfabu.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Single string values kept in the app's shared preferences.
 */
public class PreferenceUtil {
    /**
     * The same file PhoneValidator keeps the install token in.
     */
    private static final String NAME = "appPrefs";

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Returns the stored string, or defaultValue when the key is absent.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        // contains() is checked first so that a missing key returns defaultValue, of any type,
        // while a present key always comes back as its String; callers cast the result.
        return sp.contains(key) ? sp.getString(key, null) : defaultValue;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
