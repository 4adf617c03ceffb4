/*
 * Serializable holder for one interaction item. fileId is public and can be set directly; the
 * other fields are private and have no setters in this class.
 */
package com.galvovex.liangshanfabu.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A reader's question or report shown in an interaction list.
 */
public class InteractionBean implements Serializable {
    public int fileId;
    private String title;
    private String imageUrl;
    private String publishtime;
    /**
     * A string rather than a boolean, so compare it with the text given on getIsAnswered.
     */
    private String isAnswered;
    private List<String> imageList;

    public int getFileId() {
        return fileId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPublishtime() {
        return publishtime;
    }

    /** "已回答" once answered. */
    public String getIsAnswered() {
        return isAnswered;
    }

    public List<String> getImageList() {
        return imageList;
    }
}
