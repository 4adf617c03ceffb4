package com.galvovex.liangshanfabu.util;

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
}
