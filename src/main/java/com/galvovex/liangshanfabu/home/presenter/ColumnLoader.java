/*
 * Copies the static ReaderApplication.columns list into the application's allColumns so both hold
 * the same tabs; the Context passed in is not kept.
 */
package com.galvovex.liangshanfabu.home.presenter;

import android.content.Context;

import com.galvovex.liangshanfabu.ReaderApplication;

/**
 * Keeps the application's list of all home columns in step with the tabs shown.
 */
public class ColumnLoader {
    private final ReaderApplication app;

    public ColumnLoader(Context context, ReaderApplication app) {
        this.app = app;
    }

    /** The tabs were rebuilt: allColumns now holds them, in tab order. */
    public void notifyColumnsRefreshed() {
        // Cleared first, so a null columns list leaves allColumns empty rather than stale.
        app.allColumns.clear();
        if (ReaderApplication.columns != null) {
            app.allColumns.addAll(ReaderApplication.columns);
        }
    }
}
