/*
 * Walks a view tree depth-first and sets one typeface on every TextView it finds, so it must run
 * after the layout is inflated.
 */
package com.galvovex.liangshanfabu.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sets the app's chosen typeface on every TextView under a view.
 */
public class ThemeApplier {

    public static void apply(Context context, View view, Typeface typeface) {
        // A null view or typeface makes the call do nothing.
        if (view == null || typeface == null) {
            return;
        }
        // Button and EditText extend TextView, so they are changed too.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(context, group.getChildAt(i), typeface);
            }
        }
    }
}
