package com.galvovex.liangshanfabu.util.multiplechoicealbun;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.bean.Column;

/**
 * Red dots of the member column.
 */
public class AlbumHelper {

    /** A red dot shows on the column while the reader has unread messages. */
    public static boolean shouldShowRedDot(Column column, ReaderApplication app) {
        return column != null && app.unreadCount > 0;
    }
}
