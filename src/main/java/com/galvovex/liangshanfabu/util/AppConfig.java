package com.galvovex.liangshanfabu.util;

/**
 * Marks a screen that reads the app's settings.
 */
public interface AppConfig {
}
