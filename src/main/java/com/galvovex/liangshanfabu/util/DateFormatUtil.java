package com.galvovex.liangshanfabu.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期比较与格式化
 */
public class DateFormatUtil {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * True when first is earlier than second; both use "yyyy-MM-dd HH:mm:ss". Unparsable text
     * gives false.
     */
    public static boolean isBefore(String first, String second) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
        try {
            return format.parse(first).before(format.parse(second));
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }
}
