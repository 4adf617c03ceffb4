/*
 * An EditText that takes the application's typeface when it is built. If the application instance
 * or its typeface is null, it keeps the default typeface.
 */
package com.galvovex.liangshanfabu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.galvovex.liangshanfabu.ReaderApplication;

/**
 * An EditText in the app's chosen typeface.
 */
public class TypefaceEditText extends EditText {

    public TypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        ReaderApplication app = ReaderApplication.getInstance();
        // Both null checks guard the lookup, so views built before the application exists still
        // construct.
        if (app != null && app.getTypeface() != null) {
            setTypeface(app.getTypeface());
        }
    }
}
