package com.galvovex.liangshanfabu.util;

import com.galvovex.liangshanfabu.ReaderApplication;

/**
 * The reader's place as the app remembers it.
 */
public class CacheHelper {

    /** The city saved by the city switch (readerMsg savedCity), "北京" by default. */
    public String getCityName() {
        return ReaderApplication.currentCity;
    }
}
