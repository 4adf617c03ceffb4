package com.galvovex.liangshanfabu.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A title in the app's chosen typeface (its circle is the layout's background).
 */
public class TypefaceTextViewInCircle extends TypefaceTextView {

    public TypefaceTextViewInCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
