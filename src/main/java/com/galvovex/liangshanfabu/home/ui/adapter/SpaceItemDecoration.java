/*
 * Gives every card a right inset of space pixels, the last card included. RecyclerView zeroes
 * outRect before each call, so the other sides stay 0. For example, space 12 leaves 12px after
 * each card.
 */
package com.galvovex.liangshanfabu.home.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of the given pixels after each card of a horizontal module.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
    }
}
