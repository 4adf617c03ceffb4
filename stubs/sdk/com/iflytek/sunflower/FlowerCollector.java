/*
 * Stand-in for iFlytek's usage statistics (FlowerCollector). Statistics go to a remote service
 * that is not rebuilt: the stand-in keeps the events and the pages shown, newest last.
 */
package com.iflytek.sunflower;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlowerCollector {
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static void onPageStart(String page) {
        events.add("start " + page);
    }

    public static void onPageEnd(String page) {
        events.add("end " + page);
    }

    /**
     * Empty in this stub; iFlytek's collector records the session here.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
