/*
 * Checks that reading one article sends each of comeIn, praise, forward and leave exactly once to
 * both event lists the server keeps. The screen is built with an ActivityController rather than
 * Host.follow so the test can drive pause, stop and destroy itself and then wait for the leave
 * events. Events are filtered by type and by the article id 1012, which sits under a different key
 * in each list.
 */
package com.galvovex.liangshanfabu.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import newsserver.HomeRoutes;
import newsserver.InteractionRoutes;

/** The big-data and analytics events of reading an article, as the news-server stand-in receives them. */
@RunWith(RobolectricTestRunner.class)
public class EventReportTest {

    /** How many events of the list carry the value under the key for the article 1012. */
    private static int count(List<Map<String, String>> events, String key, String value, String article) {
        int n = 0;
        // Iterates over a copy so the loop works on one snapshot; e.g. {type=leave, article=1012}
        // adds 1 for ("type", "leave", "article"), the same event for another id adds 0.
        for (Map<String, String> event : new ArrayList<>(events)) {
            n += value.equals(event.get(key)) && "1012".equals(event.get(article)) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void openingPraisingSharingAndLeavingAnArticleEachSendTheirEvent() throws Exception {
        Intent intent = Articles.tapRow(Host.startApp(), "全市春耕生产全面展开");
        ActivityController<NewsDetailService.NewsDetailActivity> controller =
                Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, intent).setup();
        NewsDetailService.NewsDetailActivity article = controller.get();
        Articles.loadPage(article);
        Articles.click(article.findViewById(R.id.img_detail_praise));
        // The praise event must arrive exactly once before the share is tried.
        Host.waitFor(() -> count(InteractionRoutes.analytics, "event", "praise", "targetID") == 1, 5000);
        Articles.click(article.findViewById(R.id.lldetail_more));
        // The popup's wechat item is the share that produces the forward events checked below.
        Articles.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popwindow_wechat));
        // The full teardown is what sends the leave events and must release the wake lock.
        controller.pause().stop().destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        Host.waitFor(() -> count(HomeRoutes.events, "type", "leave", "article") == 1
                && count(InteractionRoutes.analytics, "event", "leave", "targetID") == 1, 5000);
        // A short pause lets a late duplicate arrive, so the exact counts below would catch it.
        Thread.sleep(300);
        for (String type : new String[]{"comeIn", "forward", "leave"}) {
            // The type is the assertion message, so a failure names which event was off.
            assertEquals(type, 1, count(HomeRoutes.events, "type", type, "article"));
            assertEquals(type, 1, count(InteractionRoutes.analytics, "event", type, "targetID"));
        }
        assertEquals(1, count(InteractionRoutes.analytics, "event", "praise", "targetID"));
    }
}
