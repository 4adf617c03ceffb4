/*
 * An AlertDialog.Builder subclass adding nothing; the question and both answers are set through
 * the inherited methods.
 */
package com.galvovex.liangshanfabu.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A question with a negative and a positive answer.
 */
public class ConfirmDialogBuilder extends AlertDialog.Builder {

    public ConfirmDialogBuilder(Context context) {
        super(context);
    }
}
