package com.galvovex.liangshanfabu.common;

import java.util.Map;

/**
 * Reading values out of untyped maps such as parsed JSON.
 */
public class MapUtils {

    /**
     * The value as text; "" when the key is absent or null.
     */
    public static String getString(Map<String, ?> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
