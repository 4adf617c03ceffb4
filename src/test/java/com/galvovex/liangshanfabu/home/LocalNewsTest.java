/*
 * Tests the local tab, whose title is the reader's city: its news list with a banner row,
 * pull-to-refresh, rows that open article, gallery and special screens, and the city switch grid.
 * setUp starts the app, waits for a first-tab headline, then selects the 西昌市 tab, so every test
 * begins on that tab's page. The static helpers showTab, tapRow, pull and showsChosenCity are also
 * used by other tests. The chosen city is checked in preferences, on screen, and again after a
 * restart done by hand. A test that stops the server starts it again in finally and stores it in
 * Host.server, so later tests and counts use a running server.
 */
package com.galvovex.liangshanfabu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.home.ui.HomeActivity;
import com.galvovex.liangshanfabu.home.ui.SwitchLocationActivity;
import com.galvovex.liangshanfabu.home.ui.newsFragments.LocationFragment;
import com.galvovex.liangshanfabu.util.LocationUtil;
import com.galvovex.liangshanfabu.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import newsserver.NewsServer;

/** The local tab: the reader's city (located at start) with its news, and the city switch. */
@RunWith(RobolectricTestRunner.class)
public class LocalNewsTest {
    /**
     * The home screen from setUp. page is the view of the 西昌市 tab's fragment; the tests keep using
     * it because returning to the tab gives back the same view.
     */
    private Activity home;
    private View page;

    @Before
    public void setUp() throws Exception {
        home = Host.startApp();
        // Waiting for a first-tab headline makes sure the column titles are loaded before the
        // local tab is looked up in the indicator.
        Host.waitForText(home.getWindow().getDecorView(), "全市春耕生产全面展开");
        page = showTab(home, "西昌市");
    }

    /** Taps the tab and returns the view of the page it shows. */
    static View showTab(Activity home, String title) throws Exception {
        Host.waitForText(home.findViewById(R.id.main_column_indicator), title).performClick();
        // Lets the click and the pager's page change run before the current item is read.
        Host.idle();
        // Takes the fragment at the pager's current position and hands back its view, which is the
        // page the tab shows.
        Fragment shown = ((android.support.v4.app.FragmentPagerAdapter) HomeScreenTest.pager(home).getAdapter())
                .getItem(HomeScreenTest.pager(home).getCurrentItem());
        return shown.getView();
    }

    /** Taps the row of a RecyclerView that shows the text, and returns the screen it starts. */
    static Intent tapRow(View root, String text) throws Exception {
        View row = Host.waitForText(root, text);
        // Climbs from the text to the RecyclerView's direct child, so the click goes to the whole
        // row rather than to the text view inside it.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        return Host.nextActivity(3000);
    }

    static void pull(View view) {
        // A downward drag: a down at y 10, nineteen moves from y 30 to 390 in steps of 20, and an
        // up at 400. That distance is enough to start the refresh, as the assertion after it
        // requires.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 400; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, 100, 400, 0));
        assertTrue(((SwipeRefreshLayout) view).isRefreshing());
        // Robolectric draws nothing, so the spinner's view animation ends by hand
        for (int i = 0; i < ((SwipeRefreshLayout) view).getChildCount(); i++) {
            // The spinner is the ImageView child. Ending its animation by reflection lets the
            // layout's refresh state move on without drawing.
            if (((SwipeRefreshLayout) view).getChildAt(i) instanceof ImageView) {
                ReflectionHelpers.callInstanceMethod(((SwipeRefreshLayout) view).getChildAt(i), "onAnimationEnd");
            }
        }
    }

    @Test
    public void theLocalTabShowsTheCitysNewsWithTheBannerRefreshesAndOpensRows() throws Exception {
        Host.waitForText(page, "西昌：邛海湿地迎来观鸟季");
        assertEquals("西昌市", ((TextView) page.findViewById(R.id.city)).getText().toString());
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler);
        // This city's list holds four rows, and only the first row, the banner, shows its top
        // image.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.top_img).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.top_img).getVisibility());

        // Counts column 1901's loads before the pull, so the wait can look for exactly one more
        // load.
        int loads = Host.server.count("GET /app_if/getArticles?&adv=1&columnId=1901&");
        pull(page.findViewById(R.id.swp));
        // Both conditions must hold within 5000 ms: the new request has arrived and the spinner
        // has stopped.
        Host.waitFor(() -> Host.server.count("GET /app_if/getArticles?&adv=1&columnId=1901&") == loads + 1
                && !((SwipeRefreshLayout) page.findViewById(R.id.swp)).isRefreshing(), 5000);
        Host.waitForText(page, "西昌：邛海湿地迎来观鸟季");

        Intent article = tapRow(page, "西昌：邛海湿地迎来观鸟季");
        // Each row kind starts its own screen. An article passes an int news id and its column. A
        // gallery passes its fileId as a string, and a special passes its node id.
        assertEquals(HomeScreenTest.DETAIL + "NewsDetailService$NewsDetailActivity", article.getComponent().getClassName());
        assertEquals(3004, article.getIntExtra("theNewsID", 0));
        assertEquals(1901, article.getIntExtra("column_id", 0));
        Intent pictures = tapRow(page, "西昌：图说火把广场夜景");
        assertEquals(HomeScreenTest.DETAIL + "ImageViewActivity", pictures.getComponent().getClassName());
        assertEquals("3003", pictures.getStringExtra("fileId"));
        // Scrolls so that the fourth row, the special, is laid out and can be found by its text.
        list.scrollToPosition(3);
        Intent special = tapRow(page, "西昌：乡村振兴专题");
        assertEquals("com.galvovex.liangshanfabu.home.ui.XHSpecialActivity", special.getComponent().getClassName());
        assertEquals("502", special.getStringExtra("specialnodeid"));
        ListView topic = (ListView) Host.follow(special).findViewById(R.id.special_activity_lv);
        Host.waitForText(topic, "安宁河谷的乡村新貌");
        HomeScreenTest.showRow(topic, "河谷新村：安宁河畔新居落成");

        // far from the tab the pager takes its view away; coming back brings the same view
        showTab(home, "要闻");
        assertEquals(page, showTab(home, "西昌市"));
        Host.waitForText(page, "西昌：乡村振兴专题");
    }

    @Test
    public void theSwitchMarksTheCurrentCityAndAChosenCityReplacesTheTabsNewsAlsoAfterARestart() throws Exception {
        Host.waitForText(page, "西昌：邛海湿地迎来观鸟季");
        // Before any switch, the banner preference loctop holds the image URL sent for 西昌市.
        assertEquals(NewsServer.BASE + "images/splash_ad.png", PreferenceUtil.get(home, "loctop", ""));
        page.findViewById(R.id.switchs).performClick();
        Intent intent = Host.nextActivity(3000);
        assertEquals(SwitchLocationActivity.class.getName(), intent.getComponent().getClassName());
        // The switch screen is started with parent column 19, whose 17 cities fill the grid.
        assertEquals(19, intent.getIntExtra("theParentColumnId", 0));
        Activity cities = Host.follow(intent);
        GridView grid = (GridView) cities.findViewById(R.id.gridView);
        Host.waitFor(() -> grid.getCount() == 17, 5000);
        // Only the current city's cell shows the location mark; 会理市's mark stays hidden.
        assertEquals(View.VISIBLE, ((View) Host.waitForText(grid, "西昌市").getParent()).findViewById(R.id.imgLocation).getVisibility());
        assertEquals(View.GONE, ((View) Host.find(grid, "会理市").getParent()).findViewById(R.id.imgLocation).getVisibility());

        // Position 1 is 会理市, as the saved city below shows. Choosing it finishes the switch screen
        // and saves both the city name and its column id, 1902.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Host.idle();
        assertTrue(cities.isFinishing());
        assertEquals("会理市", home.getSharedPreferences("readerMsg", 0).getString("savedCity", null));
        assertEquals("1902", PreferenceUtil.get(home, "selectid", ""));
        Host.waitForText(page, "会理：古城迎来旅游旺季");
        // a gallery the server sends without its pictures is a row too
        ((RecyclerView) page.findViewById(R.id.recycler)).scrollToPosition(2);
        Host.waitForText(page, "会理：图说古城灯会");
        showsChosenCity(home, page);
        page.findViewById(R.id.switchs).performClick();
        GridView marked = (GridView) Host.follow(Host.nextActivity(3000)).findViewById(R.id.gridView);
        // Reopening the switch now marks the chosen city, not the one located at start.
        assertEquals(View.VISIBLE, ((View) Host.waitForText(marked, "会理市").getParent()).findViewById(R.id.imgLocation).getVisibility());

        // a restart: the app starts again and locates the device in 西昌市
        ReaderApplication app = ReaderApplication.getInstance();
        // The restart is done by hand. The current city is reloaded from savedCity, with 北京 when
        // none is stored, and a new LocationUtil is made. The new home screen must still open on
        // 会理市, not on the located 西昌市.
        ReaderApplication.currentCity = app.getSharedPreferences("readerMsg", 0).getString("savedCity", "北京");
        app.locationUtil = new LocationUtil(app);
        Activity again = Host.launch(HomeActivity.class, new Intent());
        Host.waitForText(again.getWindow().getDecorView(), "全市春耕生产全面展开");
        View shown = showTab(again, "会理市");
        Host.waitForText(shown, "会理：古城迎来旅游旺季");
        showsChosenCity(again, shown);
    }

    /** The tab title, the label, the banner and the news all show the chosen city, 会理市. */
    static void showsChosenCity(Activity home, View page) {
        assertTrue(HomeScreenTest.tabs(home).contains("会理市"));
        assertFalse(HomeScreenTest.tabs(home).contains("西昌市"));
        assertEquals("会理市", ((TextView) page.findViewById(R.id.city)).getText().toString());
        // The banner preference now holds the chosen city's image instead of the 西昌市 one.
        assertEquals(NewsServer.BASE + "images/picture_1.png", PreferenceUtil.get(home, "loctop", ""));
        // No 西昌市 article is left in the list once the city changes.
        assertNull(Host.find(page, "西昌：邛海湿地迎来观鸟季"));
    }

    @Test
    public void anEmptyCityShowsNoRowsAndAFailedRefreshStopsTheSpinner() throws Exception {
        Host.waitForText(page, "西昌：邛海湿地迎来观鸟季");
        page.findViewById(R.id.switchs).performClick();
        Activity cities = Host.follow(Host.nextActivity(3000));
        GridView grid = (GridView) cities.findViewById(R.id.gridView);
        Host.waitForText(grid, "木里藏族自治县");
        // Position 2 is a city whose column has no articles, so the list's adapter ends with zero
        // rows.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 0, 5000);

        // With the server stopped, the refresh fails and the spinner must still stop. finally
        // starts a new server and stores it in Host.server for later tests.
        NewsServer.stop();
        try {
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) page.findViewById(R.id.swp);
            pull(swipe);
            Host.waitFor(() -> !swipe.isRefreshing(), 5000);
        } finally {
            Host.server = NewsServer.start();
        }
    }
}
