/*
 * Stand-in for the Shuwen analytics event tracker (not served by any registry): keeps the events
 * the app tracks, in order, for the host Analytics was given.
 */
package com.shuwen.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EventTracker {
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void trackEvent(String name, Map<String, String> params) {
        events.add(name + " " + params);
    }

    public static void trackEventWithFlag(String name, Map<String, String> params, boolean flag) {
        trackEvent(name, params);
    }
}
