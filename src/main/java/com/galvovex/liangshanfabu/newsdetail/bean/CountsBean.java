/*
 * Carries one count; countClick has no setter, so it stays 0 unless deserialization fills it.
 */
package com.galvovex.liangshanfabu.newsdetail.bean;

import java.io.Serializable;

/**
 * A live broadcast's counts: countClick is how many readers joined it.
 */
public class CountsBean implements Serializable {
    private int countClick;

    public int getCountClick() {
        return countClick;
    }
}
