/*
 * A plain ProgressBar subclass with only the inflation constructor, so it can be created from XML
 * layouts only.
 */
package com.galvovex.liangshanfabu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The app's spinning progress.
 */
public class NfProgressBar extends ProgressBar {

    public NfProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
