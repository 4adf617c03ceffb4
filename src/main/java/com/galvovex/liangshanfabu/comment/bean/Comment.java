/*
 * A reader comment as read from the comment list reply, with no setters; its id is the paging
 * cursor in CommentListPresenter.
 */
package com.galvovex.liangshanfabu.comment.bean;

import java.io.Serializable;

/**
 * A reader's comment on an article.
 */
public class Comment implements Serializable {
    private int id;
    private String userName;
    private String content;
    private String created;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }

    public static class Attachment implements Serializable {
    }
}
