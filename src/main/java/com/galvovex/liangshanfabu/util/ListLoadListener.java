/*
 * Callback through which a list row's taps reach its screen; only the item tap must be
 * implemented, and the child tap does nothing unless overridden.
 */
package com.galvovex.liangshanfabu.util;

import android.view.View;

/**
 * Taps inside a list row handed to its screen: onItemClick(action, position, view), where action 1
 * is a self-media account (the view's tag is its XYEntity); onItemChildClick(position, view).
 */
public interface ListLoadListener {
    /**
     * The screen reads action to tell what kind of row was tapped, and the view's tag to get that
     * row's data.
     */
    void onItemClick(int action, int position, View view);

    default void onItemChildClick(int position, View view) {
    }
}
