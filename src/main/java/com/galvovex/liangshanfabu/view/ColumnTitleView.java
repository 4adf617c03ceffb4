/*
 * Subclass of the MagicIndicator library's simple pager title that adds no behaviour, so it can be
 * used wherever that type is expected.
 */
package com.galvovex.liangshanfabu.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A home tab's title.
 */
public class ColumnTitleView extends SimplePagerTitleView {

    public ColumnTitleView(Context context) {
        super(context);
    }
}
