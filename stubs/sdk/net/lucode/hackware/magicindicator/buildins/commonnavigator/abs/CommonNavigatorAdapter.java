/*
 * Stand-in for MagicIndicator's navigator adapter, under the member names the app's code calls:
 * a() the number of titles, a(Context) the indicator, a(Context, int) the title at an index.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int a();

    public abstract IPagerIndicator a(Context context);

    public abstract IPagerTitleView a(Context context, int index);
}
