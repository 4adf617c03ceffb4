/*
 * A horizontal row of a 48-pixel progress wheel followed by a line of text; callers change the
 * text and show or hide the wheel separately.
 */
package com.galvovex.liangshanfabu.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A list's footer: a small progress wheel beside a line of text ("load more", "loading").
 */
public class CommentFooterView extends LinearLayout {
    private final ProgressBar progress;
    private final TextView text;

    public CommentFooterView(Context context) {
        super(context);
        progress = new ProgressBar(context);
        text = new TextView(context);
        addView(progress, new LayoutParams(48, 48));
        addView(text);
    }

    public void setTextView(String message) {
        text.setText(message);
    }

    /**
     * Takes a View visibility constant; View.GONE also frees the wheel's space, while INVISIBLE
     * keeps it.
     */
    public void setProgressVisibility(int visibility) {
        progress.setVisibility(visibility);
    }
}
