/*
 * Plain event payload carrying a public code and message, with no behaviour of its own.
 */
package com.galvovex.liangshanfabu.memberCenter.event;

/**
 * The reader asked to clear the cache (code 1).
 */
public class ClearCacheEvent {
    public int code;
    public String message;

    public ClearCacheEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
