package com.galvovex.liangshanfabu.comment.bean;

import java.io.Serializable;

/**
 * A reader's comment on an article.
 */
public class Comment implements Serializable {

    public static class Attachment implements Serializable {
    }
}
