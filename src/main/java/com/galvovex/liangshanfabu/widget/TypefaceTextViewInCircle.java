/*
 * Adds nothing to TypefaceTextView: both constructors pass straight through, so it gets the
 * application's typeface the same way.
 */
package com.galvovex.liangshanfabu.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A title TextView in the app's chosen typeface.
 */
public class TypefaceTextViewInCircle extends TypefaceTextView {

    public TypefaceTextViewInCircle(Context context) {
        super(context);
    }

    public TypefaceTextViewInCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
