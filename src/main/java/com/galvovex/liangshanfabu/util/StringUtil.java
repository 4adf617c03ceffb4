package com.galvovex.liangshanfabu.util;

import android.text.Html;

/**
 * 字符串判断
 */
public class StringUtil {

    /**
     * Null or "" counts as empty; whitespace does not.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Null, "" or whitespace only.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * An article's HTML body as plain text to show in a text view ("" for none).
     */
    public static String formatContent(String html) {
        // Html.fromHtml drops tags and decodes entities; trim then strips the leading and trailing
        // whitespace that block elements leave.
        return html == null ? "" : Html.fromHtml(html).toString().trim();
    }

    /**
     * Replaces each \\uXXXX escape with its character, as the server escapes nicknames.
     */
    public static String decodeUnicode(String str) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (str.startsWith("\\u", i) && i + 6 <= str.length() && str.substring(i + 2, i + 6).matches("[0-9a-fA-F]{4}")) {
                out.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
                i += 5;
            } else {
                out.append(str.charAt(i));
            }
        }
        return out.toString();
    }
}
