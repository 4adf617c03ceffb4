/*
 * Adds a CommentInput editor to every commenting screen. The editor is created before the base
 * onCreate so the hooks can use it. A send posts the text through a CommentLoader made on first
 * use, naming the item given to startCommentEditor. Closing the editor brings back the bottom bar.
 * Lifecycle overrides track pause state and pass saved state to onRestoreState after all
 * BaseActivity hooks have run. The other methods are empty defaults for subclasses.
 */
package com.galvovex.liangshanfabu.base;

import android.os.Bundle;
import android.view.View;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.comment.presenter.CommentLoader;
import com.galvovex.liangshanfabu.comment.ui.CommentInput;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.util.ToastUtil;

/**
 * Base of the screens readers comment on (the article, the video and the live screens, and the
 * comment list). It adds to BaseActivity:
 * <ul>
 * <li>the comment editor: startCommentEditor(Bundle) names the item (extras "newsid", "source",
 * "sourceType", "type", "title", "fullNodeName"), then setCommentBarVisible(false) and
 * commentInput.show() open the editor over the hidden bottom bar (the view
 * R.id.layout_detail_bottom); a sent comment goes through {@link #commentLoader} and
 * onCommentPosted() follows; closing the editor shows the bar again;</li>
 * <li>onRestoreState(Bundle) when the screen comes back with saved state;</li>
 * <li>the article's text size: changeFontSize(int change) and saveFontSize(int size), in steps of
 * {@link #defaultPageSize} from 0 (-5 small, 0 middle, 5 big, 10 bigger) with the fields
 * currentFontSize and selectedFontSize;</li>
 * <li>view callbacks with empty defaults: showLoading(), hideLoading(), showEmpty(),
 * showError(String), showNetError(String); showToast(String) toasts; isEmptyViewShown();</li>
 * <li>{@link #paused} while the screen is paused;</li>
 * <li>{@link #selectedPosition}, the item of the screen's list the editor was opened from, and
 * {@link #commentPanelVisible}, set while a subclass shows the editor.</li>
 * </ul>
 */
public abstract class CommentBaseActivity extends BaseActivity {
    /**
     * The step between two text sizes of the article.
     */
    public static int defaultPageSize = 5;
    protected CommentLoader commentLoader;
    protected CommentInput commentInput;
    protected int currentFontSize;
    protected int selectedFontSize;
    protected boolean paused;
    protected int selectedPosition;
    protected boolean commentPanelVisible;
    /**
     * Starts as an empty Bundle, so a comment sent before startCommentEditor goes out with no item
     * extras.
     */
    private Bundle commentArgs = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate, because the base runs initViews and loadData inside it and
        // those may use commentInput.
        commentInput = new CommentInput(this, new CommentInput.Listener() {
            @Override
            public void onSend(String content) {
                postComment(content);
            }

            @Override
            public void onClosed() {
                setCommentBarVisible(true);
            }
        });
        super.onCreate(savedInstanceState);
        // Runs after loadData, so restored state arrives once the first load has already begun.
        if (savedInstanceState != null) {
            onRestoreState(savedInstanceState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        // Set before super.onPause and cleared only after super.onResume, so it is true across the
        // whole paused window.
        paused = true;
        super.onPause();
    }

    /**
     * Names the item the editor comments on.
     */
    protected void startCommentEditor(Bundle args) {
        // Keeps the caller's Bundle itself, so later changes the caller makes to it affect the
        // next comment.
        commentArgs = args;
    }

    protected void setCommentBarVisible(boolean visible) {
        // Looked up on each call. A layout without layout_detail_bottom is left as it is.
        View bar = findViewById(R.id.layout_detail_bottom);
        if (bar != null) {
            bar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void postComment(String content) {
        // Created on the first send, so a screen that never comments builds no loader.
        if (commentLoader == null) {
            commentLoader = new CommentLoader(this, application);
        }
        // "0" fills the slot where CommentBaseFragment passes its reply target, so comments sent
        // from here are never replies.
        commentLoader.submit(commentArgs, "0", content, new RequestCallback<String>() {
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

    protected void onRestoreState(Bundle savedInstanceState) {
    }

    /**
     * Changes the article's text size by fontSize, a difference of two sizes (see defaultPageSize).
     */
    protected void changeFontSize(int fontSize) {
    }

    /**
     * Keeps the chosen text size for the next article.
     */
    protected void saveFontSize(int fontSize) {
    }

    /**
     * Whether the screen shows its own empty view while it has no content.
     */
    protected boolean isEmptyViewShown() {
        return false;
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void showEmpty() {
    }

    public void showError(String msg) {
    }

    public void showNetError(String msg) {
    }

    public void showToast(String msg) {
        // Unlike the other view callbacks, this default shows a toast.
        ToastUtil.show(this, msg);
    }
}
