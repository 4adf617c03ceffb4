package com.galvovex.liangshanfabu.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.b;

/**
 * A home tab's title.
 */
public class ColumnTitleView extends b {

    public ColumnTitleView(Context context) {
        super(context);
    }
}
