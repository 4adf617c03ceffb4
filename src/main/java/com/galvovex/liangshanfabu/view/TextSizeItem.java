/*
 * An immutable pair of a label and its text size in sp, passed to TextSizeView.setItems.
 */
package com.galvovex.liangshanfabu.view;

/**
 * One choice of a TextSizeView: its name and the size (sp) the name shows in.
 */
public class TextSizeItem {
    public final String name;
    public final int size;

    public TextSizeItem(String name, int size) {
        this.name = name;
        this.size = size;
    }
}
