/*
 * A Serializable record of one recommended video as parsed from the server's list: its id, title,
 * large picture, duration and click count.
 */
package com.galvovex.liangshanfabu.newsdetail.bean;

import java.io.Serializable;

/**
 * A video the news server recommends beside another (getVideoRecommend).
 */
public class VideoRecommendBean implements Serializable {
    public int fileId;
    public String title;
    public String picBig;
    public int duration;
    public String countClick;
}
