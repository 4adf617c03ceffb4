/*
 * Stand-in for the Shuwen analytics SDK (not served by any registry): it keeps the host the app
 * configures, so events can be sent there.
 */
package com.shuwen.analytics;

import android.content.Context;

public class Analytics {
    static Context context;
    static AnalyticsConfig config;

    public static void init(Context context, AnalyticsConfig config) {
        Analytics.context = context.getApplicationContext();
        Analytics.config = config;
    }
}
