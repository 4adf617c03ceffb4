/*
 * Public fields carry the JSON key names and are filled by Gson through objectFromData. The nested
 * classes carry the images and the related articles.
 */
package com.galvovex.liangshanfabu.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An article as the news server's getArticle gives it. The article template renders the same
 * JSON; the screens read these fields. author is the author object (a map) when the article has
 * one.
 */
public class NewsDetailResponse implements Serializable {
    public String fileId;
    public String title;
    /**
     * subtitle is typed Object, so Gson gives a String for text, a Double for a number or a map
     * for an object, and callers must check which one they got.
     */
    public Object subtitle;
    public String content;
    public String attAbstract;
    public String publishtime;
    public String countClick;
    public String videoUrl;
    public String shareUrl;
    public int discussClosed;
    public int rssType;
    public Object author;
    public int xyAccountID;
    public String xyAccount;
    public String xyAccountIcon;
    public ArrayList<ImagesBean> images;
    public List<Object> audios;
    public ArrayList<RelatedEntity> related;

    /**
     * Creates a new Gson on each call; malformed JSON throws JsonSyntaxException.
     */
    public static NewsDetailResponse objectFromData(String str) {
        return new Gson().fromJson(str, NewsDetailResponse.class);
    }

    public List<RelatedEntity> getRelated() {
        // When related is null, the method returns a fresh empty list without storing it, so
        // adding to the result changes nothing.
        return related == null ? new ArrayList<RelatedEntity>() : related;
    }

    public static class ImagesBean implements Serializable {
        public ArrayList<ImagearrayBean> imagearray;

        public static class ImagearrayBean implements Serializable {
            public String imageUrl;
            public String summary;
        }
    }

    /**
     * A related article; sourceID is the live type of a related live broadcast.
     */
    public static class RelatedEntity extends DetailResponse.Related {
        private int sourceID;

        public int getSourceID() {
            return sourceID;
        }
    }
}
