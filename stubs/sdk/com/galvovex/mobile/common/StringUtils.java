/*
 * Stand-in for the maker's common helper library (not served by any registry): string checks,
 * written from the app's calls.
 */
package com.galvovex.mobile.common;

public class StringUtils {

    /**
     * Null, empty or whitespace only.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * The text without surrounding whitespace; null gives "".
     */
    public static String StringToString(String str) {
        return str == null ? "" : str.trim();
    }
}
