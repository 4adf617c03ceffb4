/*
 * Walks from the live tab's notice row to the notice list, and from there to one broadcast's
 * detail screen, checking each started intent and what each screen shows. The server's
 * notice-request count is taken before the row is tapped. The list must show without a new
 * request, so it reuses the notices the tab already fetched. Only a list launched on its own adds
 * exactly one request.
 */
package com.galvovex.liangshanfabu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.home.ui.LiveNoticeActivity;
import com.galvovex.liangshanfabu.newsdetail.LivingListItemDetailActivity;
import com.galvovex.liangshanfabu.newsdetail.bean.SeeLiving;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The upcoming live broadcasts, from the live tab's notice row. */
@RunWith(RobolectricTestRunner.class)
public class LiveNoticeTest {

    /**
     * Climbs from the view holding the title up to the list's direct child. performItemClick and
     * getPositionForView both need that row, not a text view inside it. It then returns the screen
     * the click starts, waiting at most 3000 ms.
     */
    private static Intent tapNotice(ListView list, String title) throws Exception {
        View row = Host.waitForText(list, title);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        list.performItemClick(row, list.getPositionForView(row), 0);
        return Host.nextActivity(3000);
    }

    @Test
    public void theLiveTabsNoticeListsTheUpcomingBroadcastsAndEachOpensItsStartTime() throws Exception {
        View page = SubscriptionTest.showTab(SubscriptionTest.openTab("直播"), "直播");
        View notice = Host.waitForText(page, "直播预告：直播：彝族服饰展演");
        int fetched = Host.server.count("GET /app_if/getLiveNotices");
        ((View) notice.getParent()).performClick();
        Intent intent = Host.nextActivity(3000);
        assertEquals(LiveNoticeActivity.class.getName(), intent.getComponent().getClassName());
        Activity notices = Host.follow(intent);
        ListView list = (ListView) notices.findViewById(R.id.lv_notice);
        assertNotNull(Host.waitForText(list, "2030-07-25 20:00:00 开始"));
        // Still the count from before the tap: the list got its notices from the tab and did not
        // ask the server again.
        assertEquals(fetched, Host.server.count("GET /app_if/getLiveNotices"));

        intent = tapNotice(list, "直播：彝族服饰展演");
        assertEquals(LivingListItemDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("602", ((SeeLiving) intent.getSerializableExtra("seeLiving")).fileId);
        Activity live = Host.follow(intent);
        final TextView startTime = (TextView) live.findViewById(R.id.live_notic_time);
        Host.waitFor(() -> "本次直播将于2030-07-25 20:00开始".equals(startTime.getText().toString()), 5000);
        // With a start time in the future, the detail screen shows the notice layout and the start
        // time and keeps the player layout hidden.
        assertEquals(View.VISIBLE, live.findViewById(R.id.live_notic_layout).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.is_play_layout).getVisibility());

        // Launched with an empty intent and no notices handed over, the list has to fetch, so the
        // count grows by one.
        Activity fetchedNotices = Host.launch(LiveNoticeActivity.class, new Intent());
        Host.waitForText(fetchedNotices.findViewById(R.id.lv_notice), "直播：彝族服饰展演");
        assertEquals(fetched + 1, Host.server.count("GET /app_if/getLiveNotices"));
    }
}
