/*
 * Adds every row an adapter gives as a child of a vertical LinearLayout, so the rows can sit
 * inside a scrolling parent without scrolling themselves.
 */
package com.galvovex.liangshanfabu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A vertical list inside a scrolling list: it lays out every row of its adapter, once.
 */
public class LinearLayoutForListView extends LinearLayout {

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // No convertView is passed, so every row is created new; later adapter changes show
            // only when setAdapter is called again.
            addView(adapter.getView(i, null, this));
        }
    }
}
