/*
 * Sets its height from its measured width times ratio; while no ratio is set (0), it measures like
 * a normal ImageView.
 */
package com.galvovex.liangshanfabu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image as wide as its place and ratio times as high.
 */
public class SelfadaptionImageView extends ImageView {
    private float ratio;

    public SelfadaptionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // requestLayout makes the new ratio take effect at the next measure.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            // Example: width 1080 and ratio 0.5625 give 607.5, which the cast truncates to 607.
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * ratio));
        }
    }
}
