/*
 * Lays out one TextView per column in a horizontal LinearLayout inside the scroll view; the
 * selected index is drawn in the theme colour and the rest in dark text. Taps only report the
 * index to the listener and do not re-colour the bar, so the caller rebuilds it to move the
 * highlight.
 */
package com.galvovex.liangshanfabu.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.liangshanfabu.BaseActivity;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.bean.Column;

import java.util.ArrayList;

/**
 * A scrolling bar of a column's third-level columns; a tap reports the column's index.
 */
public class ThirdTabBarView extends HorizontalScrollView {
    private final LinearLayout tabs;

    public ThirdTabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        // A HorizontalScrollView takes only one child, so the tabs go into this row.
        addView(tabs);
    }

    public void clear() {
        tabs.removeAllViews();
    }

    public void setData(Activity activity, ArrayList<Column> columns, int selected, final BaseActivity.SelectListener listener) {
        // Appends to any tabs already there; call clear() before setting a new list.
        for (int i = 0; i < columns.size(); i++) {
            TextView tab = new TextView(activity);
            tab.setText(columns.get(i).getColumnName());
            // Padding is in pixels, not dp.
            tab.setPadding(24, 12, 24, 12);
            tab.setTextColor(activity.getResources().getColor(i == selected ? R.color.theme_color : R.color.text_color_333));
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener must be non-null by the time a tab is tapped.
                    listener.onSelected(index);
                }
            });
            tabs.addView(tab);
        }
    }
}
