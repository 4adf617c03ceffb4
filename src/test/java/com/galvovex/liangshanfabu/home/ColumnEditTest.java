package com.galvovex.liangshanfabu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.home.ui.HomeActivity;
import com.galvovex.liangshanfabu.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.liangshanfabu.home.view.ColumnDragCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The column editor that the "+" beside the home tabs opens. */
@RunWith(RobolectricTestRunner.class)
public class ColumnEditTest {

    static NewsViewPagerFragment pagerFragment(Activity home) {
        return (NewsViewPagerFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.home_content);
    }

    static View openEditor(Activity home) throws Exception {
        home.findViewById(R.id.rl_news_subcribe).performClick();
        View grid = pagerFragment(home).popView;
        Host.waitForText(grid, "点击添加栏目");
        return grid;
    }

    static void tap(View grid, String text) throws Exception {
        Host.waitForText(grid, text).performClick();
        Host.idle();
    }

    @Test
    public void columnsMoveAndReorderAndTheOrderSurvivesARestart() throws Exception {
        Activity home = Host.startApp();
        Host.waitForText(home.getWindow().getDecorView(), "全市春耕生产全面展开");
        View grid = openEditor(home);
        tap(grid, "服务");
        tap(grid, "编辑");
        tap(grid, "网页");
        RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recy);
        ColumnDragCallback drag = new ColumnDragCallback(1);
        // the first column stays in place; the others move by drag
        assertEquals(0, drag.getMovementFlags(recycler, recycler.findViewHolderForAdapterPosition(1)) & 0xff0000);
        drag.onMove(recycler, recycler.findViewHolderForAdapterPosition(6), recycler.findViewHolderForAdapterPosition(2));
        tap(grid, "关闭");
        assertNull(pagerFragment(home).columnPopup);
        Host.idle();
        assertEquals(Arrays.asList("要闻", "服务", "专栏", "西昌市", "领导", "视频"), HomeScreenTest.tabs(home));

        grid = openEditor(home);
        tap(grid, "专栏");
        assertEquals(2, HomeScreenTest.pager(home).getCurrentItem());

        Activity again = Host.launch(HomeActivity.class, new Intent());
        Host.waitForText(again.getWindow().getDecorView(), "全市春耕生产全面展开");
        assertEquals(Arrays.asList("要闻", "服务", "专栏", "西昌市", "领导", "视频"), HomeScreenTest.tabs(again));
    }
}
