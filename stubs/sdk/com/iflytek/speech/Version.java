/*
 * Stand-in for the iFlytek speech SDK's version (not served by any registry): the version of
 * this stand-in.
 */
package com.iflytek.speech;

public class Version {

    /**
     * A fixed name in this stub; iFlytek's returns its SDK's version.
     */
    public static String getVersionName() {
        return "stand-in-1.0";
    }
}
