/*
 * Carries a LivingResponse and a loop flag. The constructor never sets type, so it stays 0 unless
 * a caller assigns it.
 */
package com.galvovex.liangshanfabu.home.bean;

import com.galvovex.liangshanfabu.newsdetail.bean.LivingResponse;

public class LiveDetailMessage {
    public int type;
    public LivingResponse livingResponse;
    public boolean isLoop;

    public LiveDetailMessage(LivingResponse livingResponse, boolean isLoop) {
        this.livingResponse = livingResponse;
        this.isLoop = isLoop;
    }
}
