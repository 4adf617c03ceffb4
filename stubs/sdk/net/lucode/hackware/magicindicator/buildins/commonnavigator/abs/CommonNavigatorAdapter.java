/*
 * Stand-in for MagicIndicator's navigator adapter: getCount() the number of titles,
 * getIndicator(Context) the indicator, getTitleView(Context, int) the title at an index.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Lacks MagicIndicator's getTitleWeight and data-set observer methods.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerIndicator getIndicator(Context context);

    public abstract IPagerTitleView getTitleView(Context context, int index);
}
