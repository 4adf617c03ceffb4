/*
 * Holds only the callback type through which a drag reports that the columns changed.
 */
package com.galvovex.liangshanfabu.view;

/**
 * The column editor's grid, whose drags reorder the columns.
 */
public class DragGridView {

    /** Told when a drag changed the columns. */
    public interface DragCallback {
        void setColumnsChanged(boolean changed);
    }
}
