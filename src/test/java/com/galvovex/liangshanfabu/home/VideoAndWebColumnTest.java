/*
 * Checks two home-pager columns against the local news server. In the video list, a mobile
 * connection raises a warning dialog before inline playback, Wi-Fi plays without one, and tapping
 * the row opens the video detail. Web columns load their page, and the service column's back
 * button walks the WebView history. Every test starts from the activity returned by Host.startApp,
 * once a known headline is on screen. showTab, connect, rowOf and findWebView are shared steps
 * that move the UI into place or locate views inside it.
 */
package com.galvovex.liangshanfabu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.home.ui.HomeWebViewFragment;
import com.galvovex.liangshanfabu.home.ui.adapter.VideoListAdapter2;
import com.galvovex.liangshanfabu.home.ui.newsFragments.NewsWebViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import newsserver.NewsServer;

/** The video and the web columns of the home pager. */
@RunWith(RobolectricTestRunner.class)
public class VideoAndWebColumnTest {
    /**
     * Home activity started fresh in setUp for each test; showTab reads its column indicator and
     * pager.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        home = Host.startApp();
        // Waiting for a headline served by NewsServer means the home list has loaded before any
        // tab is switched.
        Host.waitForText(home.getWindow().getDecorView(), "全市春耕生产全面展开");
    }

    /**
     * Clicks the indicator entry with the given label and returns the pager's item at the new
     * current position. Callers read getView() from it, so this relies on getItem handing back the
     * fragment on screen.
     */
    private Fragment showTab(String name) throws Exception {
        Host.find(home.findViewById(R.id.main_column_indicator), name).performClick();
        Host.idle();
        return ((FragmentPagerAdapter) HomeScreenTest.pager(home).getAdapter()).getItem(HomeScreenTest.pager(home).getCurrentItem());
    }

    /**
     * Makes the shadow ConnectivityManager report an active, connected network of the given
     * ConnectivityManager.TYPE_* type. It then broadcasts CONNECTIVITY_ACTION so registered
     * receivers learn of the change before the test goes on.
     */
    private static void connect(int type) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.idle();
    }

    /**
     * Climbs from a view inside a list row up to the row itself, the direct child of the ListView.
     * The view must sit inside a ListView; otherwise the climb runs out of parents and throws.
     */
    private static View rowOf(View text) {
        while (!(text.getParent() instanceof ListView)) {
            text = (View) text.getParent();
        }
        return text;
    }

    @Test
    public void videosPlayInlineAfterTheMobileDataWarningAndOpenTheirDetail() throws Exception {
        View page = showTab("视频").getView();
        View row = rowOf(Host.waitForText(page, "航拍螺髻山"));
        // The row shows the item's duration text as well as its title.
        assertNotNull(Host.find(row, "1:02:05"));
        View player = row.findViewById(R.id.item_video_view);

        connect(ConnectivityManager.TYPE_MOBILE);
        // On mobile data the play icon only raises the warning dialog, so the player must stay
        // GONE until the dialog's continue button is pressed.
        row.findViewById(R.id.video_icon).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertNotNull(Host.find(warning.getWindow().getDecorView(), "流量使用提示"));
        assertEquals(View.GONE, player.getVisibility());
        Host.find(warning.getWindow().getDecorView(), "继续播放").performClick();
        Host.idle();
        assertEquals(View.VISIBLE, player.getVisibility());
        // Confirming the warning both shows the inline player and sets the adapter's static
        // playing flag.
        assertTrue(VideoListAdapter2.isVideoPlaying);

        connect(ConnectivityManager.TYPE_WIFI);
        // The second video is played on Wi-Fi after the warning was already accepted once, so no
        // newer dialog may appear.
        View second = rowOf(HomeScreenTest.showRow((ListView) page.findViewById(R.id.newslist_fragment), "非遗手艺人"));
        second.findViewById(R.id.video_icon).performClick();
        Host.idle();
        assertEquals(warning, ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, second.findViewById(R.id.item_video_view).getVisibility());

        // The row is looked up again after showRow, since scrolling a ListView can rebind its row
        // views to other items.
        row = rowOf(HomeScreenTest.showRow((ListView) page.findViewById(R.id.newslist_fragment), "航拍螺髻山"));
        Thread.sleep(550);
        row.performClick();
        Intent detail = Host.nextActivity(3000);
        assertEquals("com.galvovex.liangshanfabu.newsdetail.DetailVideoActivity", detail.getComponent().getClassName());
        // The detail intent carries the server's news id and column id for this item, the column
        // id both as an int and as a string extra.
        assertEquals(1202, detail.getIntExtra("theNewsID", 0));
        assertEquals(12, detail.getIntExtra("thisParentColumnId", 0));
        assertEquals("12", detail.getStringExtra("columnId"));
        // Opening the detail clears the static playing flag that inline playback set.
        assertFalse(VideoListAdapter2.isVideoPlaying);
    }

    @Test
    public void webColumnsLoadTheirPageAndTheBackButtonWalksTheHistory() throws Exception {
        Fragment tab = showTab("网页");
        assertTrue(tab instanceof NewsWebViewFragment);
        WebView web = findWebView(tab.getView());
        // The web column loads the server's web_column.html page.
        assertEquals(NewsServer.BASE + "other/web_column.html", shadowOf(web).getLastLoadedUrl());

        // Adds the service column through the column editor so that it appears as a tab.
        View grid = ColumnEditTest.openEditor(home);
        ColumnEditTest.tap(grid, "服务");
        ColumnEditTest.tap(grid, "关闭");
        Fragment service = showTab("服务");
        assertTrue(service instanceof HomeWebViewFragment);
        web = findWebView(service.getView());
        String first = NewsServer.BASE + "other/web_column.html";
        assertEquals(first, shadowOf(web).getLastLoadedUrl());
        // The shadow WebView keeps its own history list, so entries are pushed by hand to mirror
        // the two page loads.
        shadowOf(web).pushEntryToHistory(first);
        View back = service.getView().findViewById(R.id.imgbtn_webview_back);
        // Calls the client's link handler directly, as a tapped link would, and expects it to load
        // the new URL into the same WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, NewsServer.BASE + "other/web_more.html");
        assertEquals(NewsServer.BASE + "other/web_more.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(NewsServer.BASE + "other/web_more.html");
        // Finishing the second page is what lets the fragment show its back button, now that there
        // is history to go back to.
        shadowOf(web).getWebViewClient().onPageFinished(web, NewsServer.BASE + "other/web_more.html");
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertEquals(first, web.getUrl());
        // One step back reaches the first page and leaves no further history.
        assertFalse(web.canGoBack());
    }

    /**
     * Depth-first search in child order; returns the first WebView found, or null when the tree
     * holds none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
