/*
 * Robolectric tests of the home screen as Host.startApp brings it up. They cover the column tabs
 * served by the fake news server, each tab's list with its refresh and paging, which screen each
 * row type starts, search, the splash link, the mine button, third-level columns, and the empty
 * and failed-load states. The static helpers here (pager, tabs, shownList, showRow, tapRow,
 * toBottom, pull) are shared with the other home tests. These helpers read the live ViewPager and
 * MagicIndicator and synthesise scrolls and touches. Server traffic is asserted through
 * Host.server.count on request-line prefixes and through the events HomeRoutes records.
 */
package com.galvovex.liangshanfabu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.home.ui.ColumnFragmentActivity;
import com.galvovex.liangshanfabu.home.ui.HomeActivity;
import com.galvovex.liangshanfabu.home.ui.newsFragments.NewsVideoColumnListFragment;
import com.galvovex.liangshanfabu.newsdetail.bean.SeeLiving;
import com.galvovex.liangshanfabu.welcome.beans.ConfigResponse;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import newsserver.HomeRoutes;
import newsserver.NewsServer;

/** The home screen as the splash opens it: the column tabs and the news list under each. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Package prefix of the detail screens; a nested class is written with '$', as in
     * NewsDetailService$NewsDetailActivity.
     */
    static final String DETAIL = "com.galvovex.liangshanfabu.newsdetail.";
    private Activity home;

    /**
     * Each test starts a fresh app and waits for the first article title, so the first column's
     * list has loaded before any test runs.
     */
    @Before
    public void setUp() throws Exception {
        home = Host.startApp();
        Host.waitForText(home.getWindow().getDecorView(), "全市春耕生产全面展开");
    }

    static ViewPager pager(Activity activity) {
        return (ViewPager) activity.findViewById(R.id.vp_news);
    }

    static List<String> tabs(Activity activity) {
        MagicIndicator indicator = (MagicIndicator) activity.findViewById(R.id.main_column_indicator);
        return Host.texts(indicator);
    }

    static ListView shownList(Activity activity) {
        // The page comes from the adapter's getItem for the current index, and its getView() is
        // read. This only works if getItem hands back the fragment already shown.
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager(activity).getAdapter())
                .getItem(pager(activity).getCurrentItem());
        return (ListView) page.getView().findViewById(R.id.newslist_fragment);
    }

    /** Scrolls the list until a row shows the text, and returns the view that shows it. */
    static View showRow(ListView list, String text) throws Exception {
        // rows may still arrive: scroll through the list again until one shows the text
        Host.waitFor(() -> {
            // Selects positions one by one from the top until the text is found or every position
            // has been tried. This is needed because a ListView only holds views for rows near the
            // visible area, so find cannot see the others.
            for (int i = 0; Host.find(list, text) == null && i < list.getCount(); i++) {
                list.setSelection(i);
                Host.idle();
            }
            // Returning false repeats the whole pass, which catches rows appended by a page load
            // during the sweep, for up to ten seconds.
            return Host.find(list, text) != null;
        }, 10000);
        return Host.find(list, text);
    }

    /** Taps the list row that shows the title and returns the screen it starts. */
    static Intent tapRow(ListView list, String title) throws Exception {
        View row = showRow(list, title);
        // Climbs from the matched text view to the row that is the ListView's direct child, so the
        // whole row receives the click.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        // The click comes more than half a second after anything tapped before it;
        // aThirdLevelColumnOpensInTheColumnHost waits the same 550 ms.
        Thread.sleep(550);
        row.performClick();
        // Returns the intent of the next started activity, waiting up to three seconds; callers
        // pass it to Host.follow when they need the screen itself.
        return Host.nextActivity(3000);
    }

    static void toBottom(ListView list) {
        // Scrolls half a list height per step until the last item is visible. The loop is capped
        // at 30 steps, so a list that keeps growing cannot loop forever.
        for (int i = 0; i < 30 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight() / 2);
            Host.idle();
        }
    }

    static void pull(ListView list) {
        // A pull-down gesture: DOWN at y=10, MOVE to 300 and UP at 400, at event times 0, 10 and
        // 20 ms. The tests expect it to start the list's refresh.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void tabsShowTheServersColumnsAndAChosenTabShowsItsList() throws Exception {
        // The tab order is the column order the server serves at startup.
        assertEquals(java.util.Arrays.asList("要闻", "视频", "网页", "专栏", "西昌市", "领导"), tabs(home));
        Host.find(home.findViewById(R.id.main_column_indicator), "视频").performClick();
        Host.idle();
        assertEquals(1, pager(home).getCurrentItem());
        // Index 1 is the 视频 tab, whose page is a NewsVideoColumnListFragment rather than a news
        // list.
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager(home).getAdapter()).getItem(1);
        assertTrue(page instanceof NewsVideoColumnListFragment);
        Host.waitForText(page.getView(), "航拍螺髻山");
        Host.waitFor(() -> {
            // Iterates over a copy, so events the server adds while the loop runs cannot disturb
            // it.
            for (Map<String, String> event : new ArrayList<>(HomeRoutes.events)) {
                if ("columnClick".equals(event.get("type")) && "视频".equals(event.get("column"))) {
                    return true;
                }
            }
            return false;
        }, 5000);
        Host.find(home.findViewById(R.id.main_column_indicator), "要闻").performClick();
        Host.idle();
        Host.waitForText(shownList(home), "全市春耕生产全面展开");
    }

    @Test
    public void theListShowsRowsByTypeRefreshesAndPages() throws Exception {
        View root = home.getWindow().getDecorView();
        ListView list = shownList(home);
        // Each text must turn up somewhere in the first column's list; showRow waits up to ten
        // seconds for each one.
        for (String text : new String[]{"头条", "凉山日报", "2024-05-12", "3", "02:05", "专题"}) {
            showRow(list, text);
        }
        // Scrolls far up so the list is back at its first row before the pull.
        list.scrollListBy(-100000);
        Host.idle();
        // Counts first-page requests before the pull, so the wait below looks for exactly one
        // more, together with the list no longer refreshing.
        int firstPages = Host.server.count("GET /app_if/getArticles?columnId=11&version=0&lastFileId=0&page=0");
        pull(list);
        Host.waitFor(() -> Host.server.count("GET /app_if/getArticles?columnId=11&version=0&lastFileId=0&page=0") == firstPages + 1
                && !((ListViewOfNews) list).isRefreshing(), 5000);

        toBottom(list);
        // The next page is requested with page=1 and lastFileId=1003, and that request must be
        // made exactly once.
        Host.waitFor(() -> Host.server.count("GET /app_if/getArticles?columnId=11&version=0&lastFileId=1003&page=1") == 1, 5000);
        showRow(list, "火把节筹备工作启动");
        showRow(list, "没有更多了");
        // With the end text shown, no request with lastFileId=1001 has been made.
        assertEquals(0, Host.server.count("GET /app_if/getArticles?columnId=11&version=0&lastFileId=1001"));
    }

    @Test
    public void aTappedRowOpensTheScreenOfItsArticleType() throws Exception {
        ListView list = shownList(home);
        // Each tapped row has a different article type and starts its own screen with its own
        // extras; most ids are ints, while fileId and specialnodeid are strings.
        Intent article = tapRow(list, "全市春耕生产全面展开");
        assertEquals(DETAIL + "NewsDetailService$NewsDetailActivity", article.getComponent().getClassName());
        assertEquals(1012, article.getIntExtra("theNewsID", 0));
        assertEquals(1012, article.getIntExtra("news_id", 0));
        assertEquals(11, article.getIntExtra("column_id", 0));
        assertEquals("全市春耕生产全面展开", article.getStringExtra("theTitle"));

        Intent pictures = tapRow(list, "图集：火把节的夜晚");
        assertEquals(DETAIL + "ImageViewActivity", pictures.getComponent().getClassName());
        assertEquals("1011", pictures.getStringExtra("fileId"));

        Intent video = tapRow(list, "视频：邛海湿地候鸟归来");
        assertEquals(DETAIL + "DetailVideoActivity", video.getComponent().getClassName());
        assertEquals(1010, video.getIntExtra("theNewsID", 0));

        Intent special = tapRow(list, "专题：乡村振兴在行动");
        assertEquals("com.galvovex.liangshanfabu.home.ui.XHSpecialActivity", special.getComponent().getClassName());
        assertEquals("501", special.getStringExtra("specialnodeid"));

        Intent link = tapRow(list, "外链：市政府门户网站");
        assertEquals(DETAIL + "LinkWebViewActivity", link.getComponent().getClassName());
        // Link rows pass the absolute URL, built on NewsServer.BASE.
        assertEquals(NewsServer.BASE + "other/web_column.html", link.getStringExtra("URL"));

        Intent live = tapRow(list, "直播：两会新闻发布会");
        assertEquals(DETAIL + "LivingListItemDetailActivity", live.getComponent().getClassName());
        // Live rows pass a serialized SeeLiving whose fileId is a string, and pass the news id as
        // the int extra "newsid".
        assertEquals("601", ((SeeLiving) live.getSerializableExtra("seeLiving")).fileId);
        assertEquals(1007, live.getIntExtra("newsid", 0));
    }

    @Test
    public void searchFindsArticlesAndRefusesAnEmptyKeyword() throws Exception {
        home.findViewById(R.id.recommend_search_layout).performClick();
        Activity search = Host.follow(Host.nextActivity(3000));
        // Counts searches before the empty tap. The valid search alone must then add exactly one,
        // so the empty keyword sends no request.
        int searches = Host.server.count("GET /app_if/searchArticles");
        search.findViewById(R.id.search_button).performClick();
        // The refusal shows only as the latest toast's text.
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) search.findViewById(R.id.search_keyword)).setText("火把节");
        search.findViewById(R.id.search_button).performClick();
        ListView results = (ListView) search.findViewById(R.id.search_results);
        Host.waitForText(results, "图集：火把节的夜晚");
        Host.waitForText(results, "火把节筹备工作启动");
        assertEquals(searches + 1, Host.server.count("GET /app_if/searchArticles"));
        assertEquals(DETAIL + "ImageViewActivity", tapRow(results, "图集：火把节的夜晚").getComponent().getClassName());
    }

    @Test
    public void aTapOnTheSplashPictureOpensItsLinkOrElseTheConfigsArticle() throws Exception {
        Activity splash = Host.launchSplash();
        // The picture is tapped only once the skip button is visible.
        Host.waitFor(() -> splash.findViewById(R.id.btnSplashSkip).getVisibility() == View.VISIBLE, 10000);
        splash.findViewById(R.id.ivSpash).performClick();
        // The first started screen is followed through, and the screen after it must be the link
        // screen with the splash URL.
        Host.follow(Host.nextActivity(1000));
        Intent link = Host.nextActivity(1000);
        assertEquals(DETAIL + "LinkWebViewActivity", link.getComponent().getClassName());
        assertEquals(NewsServer.BASE + "other/splash_ad.html", link.getStringExtra("URL"));

        // An article with articleType 0, handed to HomeActivity through the two extras, must start
        // the news detail screen, which then fetches it with getArticle.
        ConfigResponse.ArticleEntity article = ConfigResponse.ArticleEntity.objectFromData(
                "{\"fileId\": 1012, \"title\": \"全市春耕生产全面展开\", \"articleType\": 0, \"contentUrl\": \"" + NewsServer.BASE + "other/article.html\"}");
        Host.launch(HomeActivity.class, new Intent().putExtra("isHasAdArticalContent", true).putExtra("AdArticalContent", article));
        Activity detail = Host.follow(Host.nextActivity(1000));
        assertEquals(DETAIL + "NewsDetailService$NewsDetailActivity", detail.getClass().getName());
        Host.waitFor(() -> Host.server.count("GET /app_if/getArticle") > 0, 5000);
    }

    @Test
    public void mineOpensTheMemberColumn() throws Exception {
        home.findViewById(R.id.top_mine).performClick();
        Intent mine = Host.nextActivity(3000);
        assertEquals(ColumnFragmentActivity.class.getName(), mine.getComponent().getClassName());
        // The mine button starts the column host with a Column whose style is "218".
        assertEquals("218", ((Column) mine.getSerializableExtra("column")).getColumnStyle());
    }

    @Test
    public void aThirdLevelColumnOpensInTheColumnHost() throws Exception {
        Host.find(home.findViewById(R.id.main_column_indicator), "专栏").performClick();
        Host.idle();
        View page = shownList(home).getRootView();
        Intent third = Intent.class.cast(null);
        // Keeps the tap below more than half a second after the tab click above.
        Thread.sleep(550);
        Host.waitForText(page, "人物").performClick();
        third = Host.nextActivity(3000);
        assertEquals(ColumnFragmentActivity.class.getName(), third.getComponent().getClassName());
        // The third-level column's id arrives as the int extra thisAttID (141), and the column
        // host shows the column's name as its title.
        assertEquals(141, third.getIntExtra("thisAttID", 0));
        Activity host = Host.follow(third);
        assertEquals("人物", ((android.widget.TextView) host.findViewById(R.id.tv_home_title)).getText().toString());
        Host.waitForText(host.findViewById(R.id.fl_member_center_container), "人物：大山里的老师");
    }

    @Test
    public void anEmptyColumnShowsItsEmptyStateAndAFailedLoadRecoversOnRefresh() throws Exception {
        // Column 17 must end in the empty-state text; it is hosted directly in
        // ColumnFragmentActivity without the home screen.
        Column empty = new Column();
        empty.setColumnId(17);
        empty.setColumnName("空栏目");
        empty.setColumnStyle("101");
        Activity host = Host.launch(ColumnFragmentActivity.class, new Intent().putExtra("column", empty));
        Host.waitForText(host.getWindow().getDecorView(), "暂无内容");

        // Stopping the server before launching makes the first load fail with network_error. A new
        // server is started and assigned to Host.server before the pull, so later requests and
        // counts use it.
        NewsServer.stop();
        Column news = new Column();
        news.setColumnId(11);
        news.setColumnName("要闻");
        news.setColumnStyle("101");
        Activity down = Host.launch(ColumnFragmentActivity.class, new Intent().putExtra("column", news));
        View root = down.getWindow().getDecorView();
        Host.waitForText(root, down.getString(R.string.network_error));
        Host.server = NewsServer.start();
        pull((ListView) down.findViewById(R.id.newslist_fragment));
        Host.waitForText(root, "全市春耕生产全面展开");
        // After the refresh succeeds, the error text is gone from the whole window, not just
        // hidden behind the rows.
        assertNull(Host.find(root, down.getString(R.string.network_error)));
    }

    @Test
    public void aLocalColumnListsItsNewsAndItsRowsCarryTheColumn() throws Exception {
        // Style "206" is the local column's style; its rows pass the column on to the detail
        // screen.
        Column local = new Column();
        local.setColumnId(16);
        local.setColumnName("本地");
        local.setColumnStyle("206");
        Activity host = Host.launch(ColumnFragmentActivity.class, new Intent().putExtra("column", local));
        ListView list = (ListView) host.findViewById(R.id.newslist_fragment);
        Intent article = tapRow(list, "西昌：城市书房开放");
        assertEquals(DETAIL + "NewsDetailService$NewsDetailActivity", article.getComponent().getClassName());
        // The column arrives twice: as the string "&columnId=16" and as the int column_id.
        assertEquals("&columnId=16", article.getStringExtra("columnId"));
        assertEquals(16, article.getIntExtra("column_id", 0));
    }
}
