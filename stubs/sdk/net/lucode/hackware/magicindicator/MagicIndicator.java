/*
 * Stand-in for the MagicIndicator tab-strip library (not served by any registry), written from
 * the app's calls: a frame that shows one navigator and passes it the pager's page changes.
 */
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        this.navigator = navigator;
        removeAllViews();
        addView(navigator);
        navigator.notifyDataSetChanged();
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.select(position);
        }
    }
}
