package com.galvovex.liangshanfabu.newsdetail.bean;

import java.io.Serializable;

/**
 * The live broadcast a list row opens.
 */
public class SeeLiving implements Serializable {
    public int countPraise;
    public String fileId;
    public String title;
    public String publishtime;
    public String content;
    public String url;
    public String multimediaLink;
}
