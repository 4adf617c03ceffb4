/*
 * Covers a special topic, reached from a home row or launched directly, along with the service
 * tab's columns and the subscription tab refreshing while the server is stopped. The topic test
 * checks its sub-columns with their stored preview articles, the link to a sub-column's full list,
 * and the share, whose forward event the server records. The service test pages a column list to
 * its end, opens a web page, and sees odd rows still shown. pullWhileTheServerIsAway is shared
 * with SubscriptionTest. Each test that stops the server starts a new one in finally and stores it
 * in Host.server.
 */
package com.galvovex.liangshanfabu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.db.ArticleDbHelper;
import com.galvovex.liangshanfabu.home.ui.HomeColumnNewsListActivity;
import com.galvovex.liangshanfabu.home.ui.HomeServiceNewsListActivity;
import com.galvovex.liangshanfabu.home.ui.HomeServiceWebViewActivity;
import com.galvovex.liangshanfabu.home.ui.XHSpecialActivity;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

import newsserver.HomeRoutes;
import newsserver.NewsServer;

/** A special topic opened from a news row, the service columns, and the subscription feed offline. */
@RunWith(RobolectricTestRunner.class)
public class SpecialAndServiceTest {

    @Test
    public void aSpecialTopicShowsItsSubColumnsWithTheirStoredArticles() throws Exception {
        Activity home = Host.startApp();
        Host.waitForText(home.getWindow().getDecorView(), "全市春耕生产全面展开");
        // The topic's row on the first tab starts XHSpecialActivity.
        Intent intent = HomeScreenTest.tapRow(HomeScreenTest.shownList(home), "专题：乡村振兴在行动");
        assertEquals(XHSpecialActivity.class.getName(), intent.getComponent().getClassName());
        Activity special = Host.follow(intent);
        ListView list = (ListView) special.findViewById(R.id.special_activity_lv);
        Host.waitForText(list, "产业、人才、文化与生态的振兴故事");
        assertEquals("专题：乡村振兴在行动", Host.texts(special.findViewById(R.id.special_title)).get(0));
        View grid = special.findViewById(R.id.special_topItem_gv);
        Host.waitForText(grid, "乡村建设");
        // the site's config previews five articles a sub-column, kept on the device
        HomeScreenTest.showRow(list, "产业发展：核桃深加工投产");
        // Only five articles of a sub-column are previewed. The sixth is absent from the list, and
        // exactly five are stored for column 5011.
        assertNull(Host.find(list, "产业发展：高山蔬菜上市"));
        assertEquals(5, ArticleDbHelper.getArticles(special, 5011).size());
        assertEquals("/2", Host.texts(SubscriptionTest.inRow(list, "产业发展", R.id.specialitem_chose_secondtnum)).get(0));

        SubscriptionTest.inRow(list, "产业发展", R.id.special_more).performClick();
        Intent more = Host.nextActivity(3000);
        assertEquals(HomeColumnNewsListActivity.class.getName(), more.getComponent().getClassName());
        // More opens the sub-column's full list, passing its id as a string and its name.
        assertEquals("5011", more.getStringExtra("thisAttID"));
        assertEquals("产业发展", more.getStringExtra("columnName"));

        special.findViewById(R.id.special_share).performClick();
        // The share goes through a chooser. The real share intent is its EXTRA_INTENT, whose text
        // ends with a space and topic 501's share link.
        Intent share = Host.nextActivity(3000).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + NewsServer.BASE + "share/special/1009/501?site1"));
        // The forward event reaches the server later, so the check is polled for up to 5000 ms.
        // Each pass loops over a copy of the list, so events added meanwhile do not disturb it.
        Host.waitFor(() -> {
            for (Map<String, String> event : new ArrayList<>(HomeRoutes.events)) {
                if ("forward".equals(event.get("type")) && "501".equals(event.get("article"))) {
                    return true;
                }
            }
            return false;
        }, 5000);
    }

    /** A pull at the list's top while the server is away ends its refresh. */
    static void pullWhileTheServerIsAway(ListView rows) throws Exception {
        // A refresh needs the first row at the top, so this scrolls up half a list height at a
        // time, for at most 30 steps.
        for (int i = 0; i < 30 && rows.getFirstVisiblePosition() > 0; i++) {
            rows.scrollListBy(-rows.getHeight() / 2);
            Host.idle();
        }
        NewsServer.stop();
        try {
            HomeScreenTest.pull(rows);
            // The pull still starts a refresh while the server is down; the failed request must
            // then end it within 5000 ms.
            assertTrue(((ListViewOfNews) rows).isRefreshing());
            Host.waitFor(() -> !((ListViewOfNews) rows).isRefreshing(), 5000);
        } finally {
            Host.server = NewsServer.start();
        }
    }

    @Test
    public void aSpecialTopicWhoseOnlySubColumnHasNoArticlesShowsItsRow() throws Exception {
        Host.prepare();
        // Topic 503 is launched directly. Its only sub-column has no articles, yet its row must
        // still appear.
        Activity special = Host.launch(XHSpecialActivity.class, new Intent().putExtra("specialnodeid", "503")
                .putExtra("title", "专题：彝绣传承").putExtra("newsid", 1013));
        ListView list = (ListView) special.findViewById(R.id.special_activity_lv);
        Host.waitForText(list, "非遗彝绣的传承人与工坊");
        HomeScreenTest.showRow(list, "工坊探访");
    }

    @Test
    public void serviceColumnsOpenTheirPagedListAndTheirPage() throws Exception {
        Activity home = SubscriptionTest.openTab("便民");
        View page = SubscriptionTest.showTab(home, "便民");
        Host.waitForText(page, "便民：政务服务热线开通");
        Host.waitForText(page, "办事指南").performClick();
        Intent intent = Host.nextActivity(3000);
        assertEquals(HomeServiceNewsListActivity.class.getName(), intent.getComponent().getClassName());
        Activity service = Host.follow(intent);
        ListView rows = (ListView) service.findViewById(R.id.lv_home_service_newlist);
        Host.waitForText(rows, "办事指南：事项十一");
        HomeScreenTest.toBottom(rows);
        // Reaching the bottom requests the next page exactly once, after file 19102 with page=1.
        // The list then ends with the last item and the "no more" footer.
        Host.waitFor(() -> Host.server.count("GET /app_if/getArticles?columnId=191&version=0&lastFileId=19102&page=1") == 1, 5000);
        HomeScreenTest.showRow(rows, "办事指南：事项一");
        HomeScreenTest.showRow(rows, "没有更多了");
        pullWhileTheServerIsAway(rows);

        Thread.sleep(550);
        Host.find(page, "便民查询").performClick();
        intent = Host.nextActivity(3000);
        assertEquals(HomeServiceWebViewActivity.class.getName(), intent.getComponent().getClassName());
        Activity web = Host.follow(intent);
        WebView webView = (WebView) ((ViewGroup) web.findViewById(R.id.fl_home_webview_activity)).getChildAt(0);
        // The web view loads the service query page from the server's base address.
        assertEquals(NewsServer.BASE + "other/service_query.html", shadowOf(webView).getLastLoadedUrl());
        web.findViewById(R.id.fr_right_subscribe).performClick();
        // The right-hand button finishes the web screen.
        assertTrue(web.isFinishing());
        // an activity row and a column module without its target column show with the news
        HomeScreenTest.showRow((ListView) page.findViewById(R.id.newslist_fragment), "便民：夏季义诊活动报名");
        HomeScreenTest.showRow((ListView) page.findViewById(R.id.newslist_fragment), "便民资讯");
    }

    @Test
    public void theSubscriptionTabKeepsItsLastFeedWhileTheServerIsAway() throws Exception {
        Activity home = SubscriptionTest.openTab("订阅");
        View page = SubscriptionTest.showTab(home, "订阅");
        Host.waitForText(page, "推荐订阅");
        NewsServer.stop();
        try {
            // Setting the flag makes the tab reload when it is shown again. With the server
            // stopped, the reload fails: the progress view goes away, the previous feed remains,
            // and the flag is cleared.
            ReaderApplication.getInstance().subscriptionsChanged = true;
            SubscriptionTest.showTab(home, "专栏");
            SubscriptionTest.showTab(home, "订阅");
            Host.waitFor(() -> page.findViewById(R.id.pro_newslist).getVisibility() == View.GONE, 5000);
            Host.waitForText(page, "推荐订阅");
            assertFalse(ReaderApplication.getInstance().subscriptionsChanged);
        } finally {
            Host.server = NewsServer.start();
        }
    }
}
