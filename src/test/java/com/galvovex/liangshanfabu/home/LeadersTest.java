/*
 * Tests the leaders' tab, opened with LocalNewsTest.showTab. It covers each leader's card with its
 * title, newest articles and sub-columns, and the pages that the card header, a sub-column and the
 * message area start. It also covers paging in those pages and a refresh while the server is down.
 * Lists are moved with full touch sequences rather than scroll calls, so the RecyclerViews' own
 * scroll handling decides when the next page is asked for. Requests are counted on Host.server.
 */
package com.galvovex.liangshanfabu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.home.ui.LeadmessageActivity;
import com.galvovex.liangshanfabu.home.ui.ZsbottomActivity;
import com.galvovex.liangshanfabu.home.ui.ZsdeialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import newsserver.NewsServer;

/** The leaders' tab: one card per leader, each leader's and sub-column's article list, the message page. */
@RunWith(RobolectricTestRunner.class)
public class LeadersTest {
    /**
     * home and page are set before every test, once 李明's card has loaded.
     */
    private Activity home;
    private View page;

    @Before
    public void setUp() throws Exception {
        home = Host.startApp();
        Host.waitForText(home.getWindow().getDecorView(), "全市春耕生产全面展开");
        page = LocalNewsTest.showTab(home, "领导");
        Host.waitForText(page, "李明");
    }

    /** The card (a row of the leaders' list) that shows the leader's name. */
    static View card(View page, String name) throws Exception {
        View view = Host.waitForText(page, name);
        // Climbs to the ancestor that is a direct child of R.id.recycler, so the returned card can
        // be searched for its own child ids.
        while (view.getParent() != page.findViewById(R.id.recycler)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Drags the list up so that it comes to rest at its end. */
    static void scrollToEnd(RecyclerView list) {
        // At most five drags, stopping as soon as the list cannot scroll down any further.
        for (int i = 0; i < 5 && list.canScrollVertically(1); i++) {
            drag(list);
            Host.idle();
        }
    }

    /** One slow drag up: the list comes to rest at once where the finger lifts. */
    static void drag(RecyclerView list) {
        // Starts at y=400 and moves up 20 px per event to y=0, in twenty moves. A move at y has
        // time 1000 + (400 - y) * 50, so y=380 comes at 2000 ms and y=0 at 21000 ms. The UP at
        // 30000 ms lands on the same spot, so the lift has no speed to fling with.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y >= 0; y -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 1000 + (400 - y) * 50, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 30000, MotionEvent.ACTION_UP, 100, 0, 0));
    }

    /** Drags to the list's end and once more before its next page is in: the page is asked for once. */
    static void dragTwiceAtTheEnd(RecyclerView list, int rows) throws Exception {
        // The drags run without idling in between, and one more drag follows before the page can
        // arrive. After at least rows items appear, a 300 ms wait and an idle let any second page
        // land. The count must then equal rows exactly, for example 10 + 2 = 12.
        for (int i = 0; i < 5 && list.canScrollVertically(1); i++) {
            drag(list);
        }
        drag(list);
        Host.waitFor(() -> list.getAdapter().getItemCount() >= rows, 5000);
        Thread.sleep(300);
        Host.idle();
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    @Test
    public void eachLeaderHasACardWithNameKeywordAvatarLatestArticlesAndSubColumns() throws Exception {
        View card = card(page, "李明");
        assertEquals("州委书记", ((TextView) card.findViewById(R.id.pslist_info)).getText().toString());
        // The card lists only the three newest articles, so 第9站 must be absent.
        assertEquals(3, ((RecyclerView) card.findViewById(R.id.recycle2)).getAdapter().getItemCount());
        for (String text : new String[]{"李明调研第12站", "李明调研第11站", "李明调研第10站", "重要讲话", "调研视察"}) {
            assertNotNull(text, Host.find(card, text));
        }
        assertNull(Host.find(card, "李明调研第9站"));
        ImageView avatar = (ImageView) card.findViewById(R.id.pslist_photo);
        Host.waitFor(() -> avatar.getDrawable() != null, 5000);
        ((RecyclerView) page.findViewById(R.id.recycler)).scrollToPosition(1);
        // The second card is found only after the leaders list has been scrolled to position 1.
        View other = card(page, "王芳");
        assertNotNull(Host.find(other, "州长"));
        assertEquals(2, ((RecyclerView) other.findViewById(R.id.recycle2)).getAdapter().getItemCount());
        assertNotNull(Host.find(other, "王芳主持召开第2次常务会"));
        assertNotNull(Host.find(other, "政务公开"));
        // the first card keeps its banner when it comes back after the other cards
        RecyclerView leaders = (RecyclerView) page.findViewById(R.id.recycler);
        // Scrolls 300 px at a time to the end and then back to the top, so the first card is shown
        // again after the other cards.
        for (int dy : new int[]{300, -300}) {
            while (leaders.canScrollVertically(dy)) {
                leaders.scrollBy(0, dy);
                Host.idle();
            }
        }
        assertEquals(View.VISIBLE, card(page, "李明").findViewById(R.id.wz_topimg).getVisibility());
    }

    @Test
    public void theCardHeaderOpensTheLeadersArticlesPageByPage() throws Exception {
        card(page, "李明").findViewById(R.id.wz_layout).performClick();
        Intent intent = Host.nextActivity(3000);
        assertEquals(ZsdeialActivity.class.getName(), intent.getComponent().getClassName());
        Bundle ces = intent.getBundleExtra("Ces");
        // The leader's column id 201 travels as moreid inside the bundle "Ces".
        assertEquals(201, ces.getInt("moreid"));
        Activity list = Host.follow(intent);
        assertEquals("李明", ((TextView) list.findViewById(R.id.tv_home_title)).getText().toString());
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyview);
        // The first page holds 10 rows; the single extra page brings it to 12.
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 10, 5000);
        dragTwiceAtTheEnd(rows, 12);
        // The second page is asked for with page=1 and lastFileId=3103, exactly once.
        assertEquals(1, Host.server.count("GET /app_if/getArticles?&adv=1&columnId=201&page=1&lastFileId=3103&"));
        scrollToEnd(rows);
        Intent article = LocalNewsTest.tapRow(rows, "李明调研第1站");
        assertEquals(HomeScreenTest.DETAIL + "NewsDetailService$NewsDetailActivity", article.getComponent().getClassName());
        // After scrolling to the end, the last row is 李明调研第1站 with id 3101.
        assertEquals(3101, article.getIntExtra("theNewsID", 0));
    }

    @Test
    public void onlyTheLeadersPinnedRowsShowTheirLabelAfterTheListIsScrolled() throws Exception {
        ((RecyclerView) page.findViewById(R.id.recycler)).scrollToPosition(2);
        Host.idle();
        // 张强's card is the third, so it is opened after scrolling the leaders list to position 2.
        card(page, "张强").findViewById(R.id.wz_layout).performClick();
        RecyclerView rows = (RecyclerView) Host.follow(Host.nextActivity(3000)).findViewById(R.id.recyview);
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 10, 5000);
        // The label shows on the pinned rows at the top before any scrolling.
        Host.waitForText(rows, "置頂");
        while (rows.canScrollVertically(1)) {
            rows.scrollBy(0, 100);
            Host.idle();
        }
        // the rows that took the views of the pinned rows, a small and a big one, show no label
        assertNull(Host.find(rows, "置頂"));
    }

    @Test
    public void aSubColumnOpensItsArticlesPageByPage() throws Exception {
        Host.find(card(page, "李明"), "重要讲话").performClick();
        Intent intent = Host.nextActivity(3000);
        assertEquals(ZsbottomActivity.class.getName(), intent.getComponent().getClassName());
        // A sub-column passes its column id 2011 as columnid inside "Ces".
        assertEquals(2011, intent.getBundleExtra("Ces").getInt("columnid"));
        Activity list = Host.follow(intent);
        assertEquals("重要讲话", ((TextView) list.findViewById(R.id.tv_home_title)).getText().toString());
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recybq);
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 10, 5000);
        // The first page holds 10 rows and the next page adds one.
        dragTwiceAtTheEnd(rows, 11);
        scrollToEnd(rows);
        Intent article = LocalNewsTest.tapRow(rows, "重要讲话之1");
        assertEquals(3201, article.getIntExtra("theNewsID", 0));
    }

    @Test
    public void theMessageAreaOpensTheLeadersMessagePage() throws Exception {
        card(page, "李明").findViewById(R.id.mine_massage).performClick();
        Intent intent = Host.nextActivity(3000);
        assertEquals(LeadmessageActivity.class.getName(), intent.getComponent().getClassName());
        Activity message = Host.follow(intent);
        assertEquals("李明", ((TextView) message.findViewById(R.id.tv_home_title)).getText().toString());
        // The web view is the FrameLayout's second child, and the URL it loaded carries the
        // leader's column id 201.
        WebView web = (WebView) ((FrameLayout) message.findViewById(R.id.fl_about_us)).getChildAt(1);
        assertEquals(NewsServer.BASE + "other/leader_message.html?columnId=201", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        // The server is restarted in finally even if the wait fails, so Host.server points at a
        // running server afterwards.
        NewsServer.stop();
        try {
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) page.findViewById(R.id.swp);
            LocalNewsTest.pull(swipe);
            Host.waitFor(() -> !swipe.isRefreshing(), 5000);
        } finally {
            Host.server = NewsServer.start();
        }
    }
}
