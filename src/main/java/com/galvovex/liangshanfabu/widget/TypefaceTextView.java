/*
 * A TextView that takes the application's typeface when it is built, from code or from a layout.
 * If the application instance or its typeface is null, it keeps the default typeface.
 */
package com.galvovex.liangshanfabu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galvovex.liangshanfabu.ReaderApplication;

/**
 * A TextView in the app's chosen typeface.
 */
public class TypefaceTextView extends TextView {

    public TypefaceTextView(Context context) {
        // With null attributes, views created in code go through the same typeface step as
        // inflated ones.
        this(context, null);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ReaderApplication app = ReaderApplication.getInstance();
        if (app != null && app.getTypeface() != null) {
            setTypeface(app.getTypeface());
        }
    }
}
