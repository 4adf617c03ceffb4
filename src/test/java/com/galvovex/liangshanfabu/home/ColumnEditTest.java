/*
 * Drives the home screen's column editor in Robolectric. It opens the editor from the tabs'
 * subscribe button and enters edit mode. It then reorders columns with synthetic long-press drags
 * on the editor's RecyclerView. Finally it checks that the home tabs, the pager's selection and a
 * freshly launched HomeActivity all show the new order. Every helper waits or idles through Host,
 * so queued work settles before the next step reads the views.
 */
package com.galvovex.liangshanfabu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.home.ui.HomeActivity;
import com.galvovex.liangshanfabu.home.ui.newsFragments.NewsViewPagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The column editor that the "+" beside the home tabs opens. */
@RunWith(RobolectricTestRunner.class)
public class ColumnEditTest {

    /**
     * The pager fragment is looked up in R.id.home_content of the support fragment manager; the
     * test reads its popView and columnPopup fields directly.
     */
    static NewsViewPagerFragment pagerFragment(Activity home) {
        return (NewsViewPagerFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.home_content);
    }

    /**
     * Returns popView only after the editor's text appears in it, so callers get a grid that is
     * already filled.
     */
    static View openEditor(Activity home) throws Exception {
        home.findViewById(R.id.rl_news_subcribe).performClick();
        View grid = pagerFragment(home).popView;
        Host.waitForText(grid, "点击添加栏目");
        return grid;
    }

    /**
     * Waiting for the text first keeps a tap from landing before the view exists; the idle
     * afterwards runs the work the click queued.
     */
    static void tap(View grid, String text) throws Exception {
        Host.waitForText(grid, text).performClick();
        Host.idle();
    }

    /** Long-presses the column at one adapter position and drags it onto another, as a finger does. */
    static void drag(RecyclerView recycler, int fromPosition, int toPosition) {
        View from = recycler.findViewHolderForAdapterPosition(fromPosition).itemView;
        View to = recycler.findViewHolderForAdapterPosition(toPosition).itemView;
        // The offset from the dragged column's top-left corner to the target's; a zero delta
        // leaves that axis still through the whole drag.
        int dx = to.getLeft() - from.getLeft();
        int dy = to.getTop() - from.getTop();
        touch(recycler, MotionEvent.ACTION_DOWN, from, 0, 0);
        // The synthetic events carry no hold time, so the long click is fired directly after DOWN,
        // before any MOVE.
        from.performLongClick();
        touch(recycler, MotionEvent.ACTION_MOVE, from, 0, 0);
        // Overshoots the target by a quarter of the item size in the drag's direction, so the drop
        // passes well into the target. For example dx = -200 with a width of 160 moves to -240.
        // When an axis has a delta of 0, signum adds nothing.
        touch(recycler, MotionEvent.ACTION_MOVE, from, dx + Integer.signum(dx) * from.getWidth() / 4, dy + Integer.signum(dy) * from.getHeight() / 4);
        touch(recycler, MotionEvent.ACTION_UP, from, dx, dy);
        Host.idle();
    }

    static void touch(View parent, int action, View at, int dx, int dy) {
        // Down time and event time are both now. The point is the view's centre plus the offset,
        // in the parent's coordinates, because getLeft and getTop are relative to the parent.
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                at.getLeft() + at.getWidth() / 2f + dx, at.getTop() + at.getHeight() / 2f + dy, 0));
    }

    @Test
    public void columnsMoveAndReorderAndTheOrderSurvivesARestart() throws Exception {
        Activity home = Host.startApp();
        Host.waitForText(home.getWindow().getDecorView(), "全市春耕生产全面展开");
        View grid = openEditor(home);
        // The final list holds 服务 but not 网页, which these taps bring into and out of the chosen
        // columns.
        tap(grid, "服务");
        tap(grid, "编辑");
        tap(grid, "网页");
        RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recy);
        // a long press and a drag one row up moves a column; the first column stays in place
        drag(recycler, 6, 2);
        drag(recycler, 1, 2);
        // Three texts come before the chosen columns in the recycler, so indices 3 to 8 are the
        // six chosen columns in order.
        assertEquals(Arrays.asList("要闻", "服务", "视频", "专栏", "西昌市", "领导"), Host.texts(recycler).subList(3, 9));
        tap(grid, "关闭");
        // Closing the editor must clear columnPopup before the tabs are checked.
        assertNull(pagerFragment(home).columnPopup);
        Host.idle();
        assertEquals(Arrays.asList("要闻", "服务", "视频", "专栏", "西昌市", "领导"), HomeScreenTest.tabs(home));

        grid = openEditor(home);
        tap(grid, "专栏");
        // Tapping a column in the editor selects its tab: 专栏 is fourth in the new order, so the
        // pager index is 3.
        assertEquals(3, HomeScreenTest.pager(home).getCurrentItem());

        // A second HomeActivity must show the same order, so the order has to outlive the first
        // activity rather than sit only in its memory.
        Activity again = Host.launch(HomeActivity.class, new Intent());
        Host.waitForText(again.getWindow().getDecorView(), "全市春耕生产全面展开");
        assertEquals(Arrays.asList("要闻", "服务", "视频", "专栏", "西昌市", "领导"), HomeScreenTest.tabs(again));
    }
}
