/*
 * Bumps a row map's click counter in place, so any list still holding the map shows the new count.
 */
package com.galvovex.liangshanfabu.util;

import com.galvovex.liangshanfabu.common.MapValueUtil;

import java.util.HashMap;

/**
 * Counts a tap on a list row: the row's click count goes up by one.
 */
public class NewsClickUtil {

    public static void onNewsClick(HashMap<String, String> row) {
        // The count is stored as a string, so "4" becomes "5".
        row.put("countClick", String.valueOf(MapValueUtil.getInt(row, "countClick") + 1));
    }
}
