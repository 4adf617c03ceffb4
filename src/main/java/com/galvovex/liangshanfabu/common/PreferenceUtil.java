/*
 * Writes each map entry with the editor method that matches its runtime type, then commits them
 * all in one apply().
 */
package com.galvovex.liangshanfabu.common;

import android.content.SharedPreferences;

import java.util.Map;

/**
 * Writes a map of values into the given preferences, each by its own type.
 */
public class PreferenceUtil {

    public static void save(SharedPreferences prefs, Map<String, Object> values) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) value);
            } else {
                // Anything else, such as a Double, is saved as its text. A null value passes null,
                // which removes the key.
                editor.putString(entry.getKey(), value == null ? null : value.toString());
            }
        }
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }
}
