package com.galvovex.liangshanfabu.campaign.bean;

import java.io.Serializable;

/**
 * A campaign reader can sign up for.
 */
public class ActivityBean implements Serializable {
    public int fileId;
    public String title;
}
