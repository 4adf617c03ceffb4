/*
 * Attached through an ItemTouchHelper to a grid whose adapter it casts to ColumnGridAdapter, so no
 * other adapter may be used. A drag starts on long press. Swipe flags are always 0, so swiping
 * never happens and onSwiped has nothing to do.
 */
package com.galvovex.liangshanfabu.home.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.galvovex.liangshanfabu.home.ui.adapter.ColumnGridAdapter;

/**
 * Drag to reorder in the column editor: chosen columns move among themselves, except the first
 * fixedCount ones, which stay in place.
 */
public class ColumnDragCallback extends ItemTouchHelper.Callback {
    private final int fixedCount;

    public ColumnDragCallback(int fixedCount) {
        this.fixedCount = fixedCount;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        ColumnGridAdapter adapter = (ColumnGridAdapter) recyclerView.getAdapter();
        boolean movable = adapter.isChosen(viewHolder.getAdapterPosition())
                && adapter.columnIndex(viewHolder.getAdapterPosition()) >= fixedCount;
        int flags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // A non-movable cell gets no drag directions at all. With fixedCount 2, chosen columns at
        // index 0 and 1 never start a drag, while index 2 can move in any direction.
        return makeMovementFlags(movable ? flags : 0, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        ColumnGridAdapter adapter = (ColumnGridAdapter) recyclerView.getAdapter();
        // Refusing such targets keeps a dragged column from entering the fixed head or the
        // unchosen area. Returning false leaves both cells where they are.
        if (!adapter.isChosen(to.getAdapterPosition()) || adapter.columnIndex(to.getAdapterPosition()) < fixedCount) {
            return false;
        }
        // The move is applied step by step as the drag crosses each cell, using the positions read
        // at that moment.
        adapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
