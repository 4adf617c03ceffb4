package com.galvovex.liangshanfabu.memberCenter.event;

import com.galvovex.liangshanfabu.bean.Column;

/**
 * EventBus events of the columns. A plain ColumnEvents carries a code and a message; the nested
 * classes are the other events.
 */
public class ColumnEvents {
    public int code;
    public String message;

    public ColumnEvents(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The home header's left button asks the member column to enter (true) or leave edit mode. */
    public static class ColumnEditEvent {
        public boolean editing;

        public ColumnEditEvent(boolean editing) {
            this.editing = editing;
        }
    }

    /** The member column may have news: the home header re-checks its red dot. */
    public static class RedDocEvent {
    }

    /** Scroll the shown list to its top. */
    public static class ListTopEvent {
        public String value;

        public ListTopEvent(String value) {
            this.value = value;
        }
    }

    /** An article was praised on its detail screen. */
    public static class PraiseEvent {
        public int articleId;

        public PraiseEvent(int articleId) {
            this.articleId = articleId;
        }
    }

    /** A column was chosen elsewhere (a city). */
    public static class ColumnClickEvent {
        public Column value;

        public ColumnClickEvent(Column value) {
            this.value = value;
        }
    }
}
