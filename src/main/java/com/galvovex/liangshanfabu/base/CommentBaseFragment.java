/*
 * Adds a comment editor to BaseFragment. The editor is built in onCreate and sends through a
 * CommentLoader made on first use, with the fragment's arguments naming the item. Closing the
 * editor turns off reply mode. A reply target from setReplyInfo applies only while
 * setIsReply(true) holds. onViewCreated adds a one-time initData after the base's view setup.
 */
package com.galvovex.liangshanfabu.base;

import android.os.Bundle;
import android.view.View;

import com.galvovex.liangshanfabu.comment.presenter.CommentLoader;
import com.galvovex.liangshanfabu.comment.ui.CommentInput;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;

/**
 * Base of the fragments readers comment in (the live chat), with the hooks of BaseFragment and,
 * as in CommentBaseActivity: the comment editor {@link #commentInput} (show() opens it; an empty
 * comment is refused) posts through {@link #commentLoader} on the item the fragment's arguments
 * name ("newsid", "source", "sourceType", "type", "fullNodeName"), then onCommentPosted();
 * setReplyInfo(commentId, newsId, type, hint) with setIsReply(true) makes the next comment a
 * reply to that comment. initData() runs once, after initViewsAndEvents().
 */
public abstract class CommentBaseFragment extends BaseFragment {
    protected CommentLoader commentLoader;
    protected CommentInput commentInput;
    /**
     * The comment id the next reply answers, as a string. "0" marks a top-level comment.
     */
    private String replyTo = "0";
    private boolean isReply;
    /**
     * Limits initData to the first onViewCreated. A reused view skips it.
     */
    private boolean dataReady;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is already set in onCreate, so the editor is bound to the host activity.
        commentInput = new CommentInput(getActivity(), new CommentInput.Listener() {
            @Override
            public void onSend(String content) {
                postComment(content);
            }

            @Override
            public void onClosed() {
                // Clears reply mode, so the next comment is top-level unless setIsReply(true) is
                // called again. replyTo and the hint keep their values.
                setIsReply(false);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!dataReady) {
            dataReady = true;
            initData();
        }
    }

    protected void initData() {
    }

    /**
     * The comment commentId of the item newsId is the one the next comment answers; hint names
     * its writer in the editor.
     */
    protected void setReplyInfo(int commentId, String newsId, String type, String hint) {
        // The id is turned to text, so 42 becomes "42". The item itself still comes from the
        // fragment's arguments.
        replyTo = "" + commentId;
        commentInput.setHint(hint);
    }

    protected void setIsReply(boolean isReply) {
        this.isReply = isReply;
    }

    private void postComment(String content) {
        if (commentLoader == null) {
            commentLoader = new CommentLoader(this, application);
        }
        // getArguments() can be null here, since no empty Bundle replaces it as it does for
        // readArguments. replyTo is sent only in reply mode.
        commentLoader.submit(getArguments(), isReply ? replyTo : "0", content, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String message) {
                // Only a successful post closes the editor. On failure it stays open with the
                // text.
                commentInput.dismiss();
                onCommentPosted();
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    /**
     * A comment from the editor was posted.
     */
    protected void onCommentPosted() {
    }
}
