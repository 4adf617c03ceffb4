/*
 * Stand-in for MagicIndicator's line indicator: a line in the first colour under the selected
 * title (mode 1: the title's width).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint();
    private int mode;
    private int left;
    private int right;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    /**
     * The mode is never read here, unlike MagicIndicator, which sizes the line by it.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(Integer... colors) {
        paint.setColor(colors[0]);
    }

    @Override
    public void onPositionChanged(int left, int right) {
        this.left = left;
        this.right = right;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(left, 0, right, getHeight(), paint);
    }
}
