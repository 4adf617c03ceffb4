/*
 * Robolectric tests of the splash screen, each starting from Host.prepare. A first run is covered
 * end to end: the permission request, the config from the test server, the weather and content
 * template kept on the device, the countdown, and the guide. Later runs are checked to reach home,
 * and an offline start to keep the columns of the previous run. A server that is down is checked
 * to show an error layout, which retries once tapped.
 */
package com.galvovex.liangshanfabu.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;

import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.activity.HelpActivity;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.home.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import newsserver.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() throws Exception {
        Host.prepare();
    }

    @Test
    public void firstRunLoadsConfigCountsDownAndOpensTheGuide() throws Exception {
        Activity splash = Host.launchSplash();
        // The splash asks for permissions with request code 1.
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        final Button skip = splash.findViewById(R.id.btnSplashSkip);
        Host.waitFor(() -> skip.getVisibility() == View.VISIBLE, 10000);
        // The skip button reads the splashSkipButtonText string followed by a single digit, the
        // seconds left in the countdown.
        assertTrue(skip.getText().toString().matches(splash.getString(R.string.splashSkipButtonText) + "\\d"));
        ReaderApplication app = (ReaderApplication) splash.getApplication();
        // The API base URL taken from the config matches the test server's base.
        assertEquals(NewsServer.BASE, app.apiUrl);
        assertEquals("22℃", app.getSharedPreferences("weatherSp", 0).getString("temperature", null));
        // The content template is written under the app's files directory during the splash.
        assertTrue(new java.io.File(app.getFilesDir(), "FounderReader/localClientTemplate/content_template.html").exists());
        // Skip is not tapped here; the countdown alone opens the guide within 10 seconds and
        // finishes the splash.
        Intent next = Host.nextActivity(10000);
        assertEquals(HelpActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipOpensHomeOnceTheGuideWasSeen() throws Exception {
        Activity home = Host.startApp();
        assertEquals(HomeActivity.class, home.getClass());
        assertTrue(!home.isFinishing());
    }

    @Test
    public void anOfflineStartKeepsTheShownColumnsOfTheLastRunAndOpensHome() throws Exception {
        Host.startApp();
        // the home screen has built its tabs
        Host.waitFor(() -> !ReaderApplication.getInstance().allColumns.isEmpty(), 10000);
        ConnectivityManager manager = (ConnectivityManager) ReaderApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectivityManager reports the device offline for the second
        // splash launch.
        shadowOf(manager).setActiveNetworkInfo(null);
        Host.launchSplash();
        assertEquals(HomeActivity.class.getName(), Host.nextActivity(10000).getComponent().getClassName());
        // Collects the column names in their kept order for comparison.
        List<String> kept = new ArrayList<>();
        for (Column column : ReaderApplication.getInstance().allColumns) {
            kept.add(column.getColumnName());
        }
        // the city tab is a column the server does not mark shown
        assertEquals(Arrays.asList("要闻", "视频", "网页", "专栏", "领导"), kept);
    }

    @Test
    public void serverDownShowsTheErrorLayoutAndATapRetries() throws Exception {
        // The server is stopped before the splash loads, so its config request fails and the error
        // layout shows.
        NewsServer.stop();
        try {
            Activity splash = Host.launchSplash();
            final View error = splash.findViewById(R.id.layout_error);
            Host.waitFor(() -> error.getVisibility() == View.VISIBLE, 10000);
            // A new server is started before the tap, so the retry succeeds: skip appears and the
            // error layout is hidden.
            Host.server = NewsServer.start();
            error.performClick();
            final View skip = splash.findViewById(R.id.btnSplashSkip);
            Host.waitFor(() -> skip.getVisibility() == View.VISIBLE, 10000);
            assertEquals(View.GONE, error.getVisibility());
        } finally {
            // Runs even if an assertion fails, so later tests always find a server in Host.server.
            Host.server = NewsServer.start();
        }
    }
}
