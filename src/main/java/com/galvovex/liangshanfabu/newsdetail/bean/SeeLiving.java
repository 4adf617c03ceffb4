/*
 * A Serializable record of one live broadcast: its praise count, ids, text and links, plus its
 * picture attachments. The attachments are Serializable too, so the whole object can be passed
 * between screens.
 */
package com.galvovex.liangshanfabu.newsdetail.bean;

import java.io.Serializable;
import java.util.ArrayList;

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
    public ArrayList<Attachment> attachments;

    /**
     * A picture of the broadcast; the first one goes with a share.
     */
    public static class Attachment implements Serializable {
        public String url;
    }
}
