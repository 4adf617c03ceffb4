/*
 * A serializable campaign row, passed whole between screens in intent extras; times and status are
 * text as received and are shown without parsing.
 */
package com.galvovex.liangshanfabu.campaign.bean;

import java.io.Serializable;

/**
 * A campaign reader can sign up for: the article it is (fileId in the column columnId), its
 * picture, its time and its state.
 */
public class ActivityBean implements Serializable {
    public int fileId;
    public int columnId;
    public String title;
    public String picSmall;
    public String startTime;
    public String endTime;
    public String activityStatus;
}
