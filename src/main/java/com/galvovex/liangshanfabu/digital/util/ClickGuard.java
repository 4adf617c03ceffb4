/*
 * Debounces taps with one shared timestamp: only accepted taps move it, so taps at 0, 300 and 600
 * ms give false, true, false.
 */
package com.galvovex.liangshanfabu.digital.util;

/**
 * Drops a second tap that follows the first within half a second.
 */
public class ClickGuard {
    private static long lastClick;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClick < 500;
        if (!fast) {
            lastClick = now;
        }
        return fast;
    }
}
