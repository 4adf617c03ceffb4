/*
 * Reads the reader's place on demand. The city comes from a static on ReaderApplication, and the
 * coordinates and place name come from the "locMsg" preferences. The object caches nothing itself.
 */
package com.galvovex.liangshanfabu.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvovex.liangshanfabu.ReaderApplication;

/**
 * The reader's place as the app remembers it.
 */
public class CacheHelper {

    /** The city saved by the city switch (readerMsg savedCity), "北京" by default. */
    public String getCityName() {
        return ReaderApplication.currentCity;
    }

    /** The last location LocationUtil found (locMsg longitude, latitude, location), 0 and "" before one. */
    public float getLongitude() {
        return located().getFloat("longitude", 0);
    }

    public float getLatitude() {
        return located().getFloat("latitude", 0);
    }

    public String getLocation() {
        return located().getString("location", "");
    }

    private SharedPreferences located() {
        // Fetched on each call, so values stored later are seen by the next read.
        return ReaderApplication.getInstance().getSharedPreferences("locMsg", Context.MODE_PRIVATE);
    }
}
