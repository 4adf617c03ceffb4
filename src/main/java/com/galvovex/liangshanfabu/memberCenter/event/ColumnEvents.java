/*
 * Groups the app's event payloads as holders of public fields with no behaviour: the sender
 * constructs one and posts it, and receivers subscribe by class. The plain outer event and the
 * code-carrying nested ones are further told apart by their code or type field, which only the
 * receivers interpret. None of the constructors checks its arguments, and every field stays public
 * and mutable.
 */
package com.galvovex.liangshanfabu.memberCenter.event;

import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;

/**
 * EventBus events of the columns and the member screens. A plain ColumnEvents carries a code and a
 * message (the login screen's notices); the nested classes are the other events.
 */
public class ColumnEvents {
    /**
     * No codes are defined here; only the receiver gives them meaning.
     */
    public int code;
    public String message;

    public ColumnEvents(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The logged-in account changed; null after logout. column: a column to open then (no post sets one). */
    public static class AccountChangedEvent {
        public Account account;
        public Column column;

        public AccountChangedEvent(Account account) {
            this.account = account;
        }
    }

    /**
     * An empty marker: receivers react to its type alone.
     */
    public static class LogoutEvent {
    }

    /** A step or error of registration, by code. */
    public static class RegisterEvent {
        public int code;
        public String message;

        public RegisterEvent(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /** An SMSSDK callback, forwarded to the main thread. */
    public static class SmsEvent {
        /**
         * The three fields carry the SMSSDK callback's arguments unchanged, so receivers read them
         * with SMSSDK's own meaning for each value.
         */
        public int eventType;
        public int result;
        /**
         * Untyped: what it holds depends on eventType and result, so a receiver has to cast it.
         */
        public Object data;

        public SmsEvent(int eventType, int result, Object data) {
            this.eventType = eventType;
            this.result = result;
            this.data = data;
        }
    }

    /** A step of binding a phone, by type. */
    public static class BindStepEvent {
        public int type;
        public String message;

        public BindStepEvent(int type, String message) {
            this.type = type;
            this.message = message;
        }
    }

    /** A failure of binding a phone, by type. */
    public static class BindErrorEvent {
        public int type;
        public String message;

        public BindErrorEvent(int type, String message) {
            this.type = type;
            this.message = message;
        }
    }

    /** The phone now bound to the account. */
    public static class BindSuccessEvent {
        public int type;
        public String phone;

        public BindSuccessEvent(int type, String phone) {
            this.type = type;
            this.phone = phone;
        }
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

    /** The city switch's confirmed choice. */
    public static class SelectedColumnEvent {
        public Column value;

        public SelectedColumnEvent(Column value) {
            this.value = value;
        }
    }
}
