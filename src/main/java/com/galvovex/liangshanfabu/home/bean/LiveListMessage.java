/*
 * Pairs an int type code with a string; LIVE_LIST gives the code 3.
 */
package com.galvovex.liangshanfabu.home.bean;

public class LiveListMessage {
    public static final int LIVE_LIST = 3;
    public int type;
    public String m;

    public LiveListMessage(int type, String m) {
        this.type = type;
        this.m = m;
    }
}
