/*
 * Builds one equally wide TextView per item and keeps the choice as view state, not as a field:
 * setScale walks the children and gives the chosen one the selected state, the theme colour and
 * bold text. Items must be set before setScale, which only styles children that already exist; an
 * index outside them leaves nothing marked.
 */
package com.galvovex.liangshanfabu.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.liangshanfabu.R;

import java.util.List;

/**
 * A row of text sizes to choose from, each name shown in its size; the chosen one is marked.
 * setScale(index) marks the item at index (from 0); a tap marks the item and tells the listener
 * its position, counted from 1.
 */
public class TextSizeView extends LinearLayout {
    public interface OnPositionClickListener {
        void onPositionClick(int position);
    }

    /**
     * Null until setPositionClick is called; taps still mark their item without a listener.
     */
    private OnPositionClickListener listener;

    public TextSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setItems(List<TextSizeItem> items) {
        // Replacing the items drops the old views and their mark, so setScale must be called
        // again.
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // Copied into a final local so each click handler keeps its own index.
            final int index = i;
            TextView name = new TextView(getContext());
            name.setText(items.get(i).name);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, items.get(i).size);
            name.setGravity(Gravity.CENTER);
            // Padding is in pixels, not dp.
            name.setPadding(0, 24, 0, 24);
            name.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setScale(index);
                    if (listener != null) {
                        // Reported from 1: tapping the third item passes 3, while setScale was
                        // given 2.
                        listener.onPositionClick(index + 1);
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly, whatever the label widths.
            addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setScale(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // Casts every child to TextView, which holds as long as only setItems adds views.
            TextView name = (TextView) getChildAt(i);
            name.setSelected(i == index);
            name.setTextColor(getResources().getColor(i == index ? R.color.theme_color : R.color.text_dark));
            name.setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public void setPositionClick(OnPositionClickListener listener) {
        this.listener = listener;
    }
}
