/*
 * Keeps the column editor's state in static fields, so every adapter and screen reads one shared
 * value.
 */
package com.galvovex.liangshanfabu.home.ui.adapter;

/**
 * The column editor's state: the page selected when it opened, and whether taps remove chosen
 * columns (editing) instead of opening them.
 */
public class ColumnAdapter {
    public static int selectedPosition;
    public static boolean editing;

    /** The editor's effects on the pager. */
    public interface ColumnChangeListener {
        void selectPage(int position);

        void setColumnsChanged(boolean changed);
    }
}
