/*
 * Callbacks a comment screen implements so CommentListPresenter can drive it. CommentActivity
 * fills its list only from onCommentsLoaded and leaves the appended, prepended and data-changed
 * calls empty.
 */
package com.galvovex.liangshanfabu.comment.view;

import com.galvovex.liangshanfabu.comment.bean.Comment;

import java.util.ArrayList;

/**
 * A list of comments fed by CommentListPresenter: a page arrives in onCommentsLoaded, the newest
 * comments of a first page in onCommentsPrepended; setLoadMoreState tells whether more pages
 * remain and the cursor (the last comment's id).
 */
public interface CommentListView {
    void showLoading();

    void hideLoading();

    void onError(String msg);

    void onMessage(String msg);

    void onDataChanged();

    void onCommentsLoaded(ArrayList<Comment> comments);

    void onCommentsAppended(ArrayList<Comment> comments);

    void onCommentsPrepended(ArrayList<Comment> comments);

    /**
     * CommentActivity reads only hasMore and ignores the cursor.
     */
    void setLoadMoreState(boolean hasMore, String cursor);
}
