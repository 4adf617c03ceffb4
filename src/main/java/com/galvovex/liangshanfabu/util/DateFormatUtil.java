/*
 * Parses and formats the "yyyy-MM-dd HH:mm:ss" timestamps shown in lists. A new SimpleDateFormat
 * is made on every call, since that class is not thread-safe and is never shared here. Parsing
 * uses the device's default time zone.
 */
package com.galvovex.liangshanfabu.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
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

    /**
     * A publish time ("yyyy-MM-dd HH:mm:ss") as a list shows it: "N分钟前" within the hour, the time
     * of day today, "MM-dd HH:mm" this year, else the date. Unparsable text is shown as it is.
     */
    public static String format(String publishTime) {
        try {
            Date date = new SimpleDateFormat(PATTERN, Locale.CHINA).parse(publishTime);
            // Negative for future times, which skip the relative branch and show as a clock time
            // or a date.
            long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
            Calendar then = Calendar.getInstance();
            then.setTime(date);
            Calendar now = Calendar.getInstance();
            if (minutes >= 0 && minutes < 60) {
                // For example, 1 minute ago gives "刚刚" and 25 minutes gives "25分钟前".
                return minutes <= 1 ? "刚刚" : minutes + "分钟前";
            }
            // Same day is judged by day of year within the same year. For example, a 10:05 post
            // from yesterday shows as "MM-dd HH:mm", and one from last year as "yyyy-MM-dd".
            String pattern = then.get(Calendar.YEAR) != now.get(Calendar.YEAR) ? "yyyy-MM-dd"
                    : then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) ? "HH:mm" : "MM-dd HH:mm";
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (ParseException | NullPointerException e) {
            return publishTime == null ? "" : publishTime;
        }
    }

    /**
     * A length in seconds as "mm:ss", or "h:mm:ss" from an hour on.
     */
    public static String formatDuration(int seconds) {
        int hours = seconds / 3600;
        // For example, 3725 seconds gives hours 1 and "02:05", so "1:02:05"; 65 seconds gives
        // "01:05".
        String text = String.format(Locale.CHINA, "%02d:%02d", seconds / 60 % 60, seconds % 60);
        return hours > 0 ? hours + ":" + text : text;
    }
}
