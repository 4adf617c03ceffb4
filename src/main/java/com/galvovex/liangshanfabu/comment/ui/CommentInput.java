/*
 * Builds one bottom dialog on the first show() and reuses it, so written text survives between
 * shows until dismiss() clears it. Send trims the text and either shows a toast or hands the text
 * to the listener, without closing the dialog. Any dismissal, whether by dismiss() or by the
 * reader, reports onClosed.
 */
package com.galvovex.liangshanfabu.comment.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.util.ToastUtil;

/**
 * The comment editor: a box at the bottom of the screen with the text and a send button. An
 * empty (or blank) comment is refused with a toast; a written one goes to the listener, and the
 * box stays open until dismiss().
 */
public class CommentInput {
    public interface Listener {
        void onSend(String content);

        void onClosed();
    }

    private final Activity activity;
    private final Listener listener;
    /**
     * Created on the first show(), together with text, so dismiss() before any show does nothing.
     */
    private Dialog dialog;
    private EditText text;
    private String hint;

    public CommentInput(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.comment_input);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            text = (EditText) dialog.findViewById(R.id.comment_input_text);
            dialog.findViewById(R.id.comment_input_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trimming makes "  " count as empty, and the listener receives the trimmed
                    // text.
                    String content = text.getText().toString().trim();
                    if (content.length() == 0) {
                        ToastUtil.show(activity, activity.getString(R.string.comment_empty));
                    } else {
                        listener.onSend(content);
                    }
                }
            });
            // Fires for a back press or an outside tap as well as for dismiss(). Those
            // reader-driven paths keep the written text.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    listener.onClosed();
                }
            });
        }
        // A null hint leaves the earlier one in place, because the box is reused.
        if (hint != null) {
            text.setHint(hint);
        }
        dialog.show();
    }

    /**
     * The text the box shows while empty, from the next show() on.
     */
    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * Closes the box and clears what was written.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            // The text is cleared only while the box is showing. A box the reader already closed
            // keeps its text for the next show().
            text.setText("");
            dialog.dismiss();
        }
    }
}
