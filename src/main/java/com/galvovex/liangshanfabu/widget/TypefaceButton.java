/*
 * A Button that takes the application's typeface when it is built. If the application instance or
 * its typeface is null, the button keeps the default typeface.
 */
package com.galvovex.liangshanfabu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.galvovex.liangshanfabu.ReaderApplication;

/**
 * A Button in the app's chosen typeface.
 */
public class TypefaceButton extends Button {

    public TypefaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ReaderApplication app = ReaderApplication.getInstance();
        // Both null checks guard the lookup, so views built before the application exists still
        // construct.
        if (app != null && app.getTypeface() != null) {
            setTypeface(app.getTypeface());
        }
    }
}
