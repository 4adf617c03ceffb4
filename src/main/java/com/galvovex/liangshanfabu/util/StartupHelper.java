/*
 * Records the moment the process started in a static field for later timing.
 */
package com.galvovex.liangshanfabu.util;

/**
 * Work done once at process start, before the application's own set-up.
 */
public class StartupHelper {
    public static long startTime;

    public static void init() {
        // Stays 0 until init() runs.
        startTime = System.currentTimeMillis();
    }
}
