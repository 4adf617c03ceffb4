/*
 * Wraps a titleless Dialog and pins it to the bottom edge at full width; each setter returns this
 * so calls can chain. setContentView must come before show(), because that is where the window's
 * gravity and size are set.
 */
package com.galvovex.liangshanfabu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog along the bottom of the screen, as wide as the screen, showing the given view.
 */
public class BottomDialog {
    private final Dialog dialog;

    public BottomDialog(Context context) {
        dialog = new Dialog(context);
        // requestWindowFeature must run before any content is set, so it is done here in the
        // constructor.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Only returns this, so a chain can start from it.
     */
    public BottomDialog builder() {
        return this;
    }

    public BottomDialog setContentView(View view) {
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full screen width, with the height following the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public BottomDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        // One flag controls both the back key and touches outside the dialog.
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
