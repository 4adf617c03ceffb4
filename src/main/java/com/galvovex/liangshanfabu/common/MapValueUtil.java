/*
 * Null-tolerant readers for the values of parsed JSON maps, returning "" or 0 instead of null.
 */
package com.galvovex.liangshanfabu.common;

import java.util.Map;

/**
 * Reads the string fields of a parsed article or column row.
 */
public class MapValueUtil {

    /** The value as text; "" when absent. */
    public static String getString(Map map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** The value as a whole number; 0 when absent or not a number. */
    public static int getInt(Map map, String key) {
        try {
            // Parsed as a double, so "12.0" gives 12. The cast drops any fraction, so "3.9" gives
            // 3. An empty string fails to parse and gives 0.
            return (int) Double.parseDouble(getString(map, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
