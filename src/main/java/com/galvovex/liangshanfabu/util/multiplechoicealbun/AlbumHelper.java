/*
 * Keeps the member column's red dot in step with the app-wide unread count: the dot shows while
 * the count is above zero, and opening a column clears the count and posts a RedDocEvent on the
 * default EventBus so subscribers redraw.
 */
package com.galvovex.liangshanfabu.util.multiplechoicealbun;

import android.app.Activity;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.memberCenter.event.ColumnEvents;

import org.greenrobot.eventbus.EventBus;

/**
 * Red dots of the member column.
 */
public class AlbumHelper {

    /** A red dot shows on the column while the reader has unread messages. */
    public static boolean shouldShowRedDot(Column column, ReaderApplication app) {
        return column != null && app.unreadCount > 0;
    }

    /** The reader opens one of the member column's own columns: what was unread is now seen. */
    public static void prepareColumn(Activity activity, Column column) {
        ((ReaderApplication) activity.getApplication()).unreadCount = 0;
        // Posted after the count is reset, so subscribers that read unreadCount see 0.
        EventBus.getDefault().post(new ColumnEvents.RedDocEvent());
    }
}
