/*
 * A plain TextView subclass that adds only the constructor used by layout inflation.
 */
package com.galvovex.liangshanfabu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A row's tag ("专题", "直播", ...).
 */
public class TagTextView extends TextView {

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
