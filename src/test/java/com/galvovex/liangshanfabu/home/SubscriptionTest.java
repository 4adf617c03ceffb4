/*
 * Tests the subscription tab and the screens that add to it: the column search, a self-media
 * account's page, and a column's paged list. Each check covers what the screen shows and what
 * SubscribeRoutes recorded on the server. openTab, showTab, tapRow and inRow are also used by
 * other tests. openTab adds a tab through the column editor, showTab returns the view of the page
 * the pager shows, and inRow finds a control inside the row of a given text. Tests that do not log
 * in find their subscriptions under key "0". The app mirrors them in ReaderApplication's
 * subscribedColumns and subscribeMedia, and its subscriptionsChanged flag.
 */
package com.galvovex.liangshanfabu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.home.ui.AddSubscribeColumnActivity;
import com.galvovex.liangshanfabu.home.ui.HomeColumnNewsListActivity;
import com.galvovex.liangshanfabu.memberCenter.Members;
import com.galvovex.liangshanfabu.subscribe.ui.SelfMediaSubscribeDetailActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import newsserver.NewsServer;
import newsserver.SubscribeRoutes;

/** The subscription tab, the screens that add subscriptions, a self-media account, a column's list. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    /** From the launcher to a tab that the reader first adds in the column editor. */
    static Activity openTab(String name) throws Exception {
        Activity home = Host.startApp();
        Host.waitForText(home.getWindow().getDecorView(), "全市春耕生产全面展开");
        // The tab is not there by default. The name is tapped in the editor's grid to add it, then
        // 关闭 closes the editor before the tab is shown.
        View grid = ColumnEditTest.openEditor(home);
        ColumnEditTest.tap(grid, name);
        ColumnEditTest.tap(grid, "关闭");
        showTab(home, name);
        return home;
    }

    static View showTab(Activity home, String name) {
        // Uses find rather than waitForText, so the tab title must already be on screen. find
        // returns null for a missing text, so a missing title ends in a NullPointerException here.
        Host.find(home.findViewById(R.id.main_column_indicator), name).performClick();
        Host.idle();
        Fragment page = ((FragmentPagerAdapter) HomeScreenTest.pager(home).getAdapter()).getItem(HomeScreenTest.pager(home).getCurrentItem());
        return page.getView();
    }

    /** Taps the list row that shows the text and returns the screen it starts. */
    static Intent tapRow(View root, String text) throws Exception {
        View row = Host.waitForText(root, text);
        // Climbs to the AdapterView's direct child, which covers both ListView and GridView rows.
        while (!(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        Thread.sleep(550);
        row.performClick();
        return Host.nextActivity(3000);
    }

    /** The view with this id in the row that shows the text. */
    static View inRow(View root, String text, int id) throws Exception {
        View row = Host.waitForText(root, text);
        // The first ancestor that contains a view with this id is taken as the row. The id must
        // therefore occur in the text's own row, or the search lands on a wider container.
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    static Activity addScreen() throws Exception {
        Host.prepare();
        // Starts the add screen directly with parent column 18, the same value the tab's add
        // button passes.
        return Host.launch(AddSubscribeColumnActivity.class, new Intent().putExtra("theParentColumnId", 18));
    }

    @Test
    public void theTabShowsTheSubscribedColumnsWithTheirNewsAndRecommendsTheOthers() throws Exception {
        Activity home = openTab("订阅");
        View page = showTab(home, "订阅");
        Host.waitForText(page, "推荐订阅");
        Host.waitForText(page, "西昌旅游");
        // A freshly registered member is logged in, so the subscription is recorded under that
        // member's uid rather than under "0".
        String phone = Members.newPhone();
        Members.register(phone, "abc12345");
        Members.login(phone, "abc12345");
        page.findViewById(R.id.subscribe_add).performClick();
        Intent intent = Host.nextActivity(3000);
        assertEquals(AddSubscribeColumnActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(18, intent.getIntExtra("theParentColumnId", 0));
        Activity add = Host.follow(intent);
        View list = add.findViewById(R.id.lv_searchcolumn_searchresult);
        Host.waitForText(list, "彝族文化");
        inRow(list, "凉山发布", R.id.searchcolumn_right_add).performClick();
        // After a successful subscribe, the row's add control gives way to a visible cancel
        // control.
        Host.waitFor(() -> inRow(list, "凉山发布", R.id.searchcolumn_right_cancel).getVisibility() == View.VISIBLE, 5000);
        add.finish();
        String uid = ReaderApplication.getInstance().getAccount().getMember().getUid();
        // 181 is the 凉山发布 account, the same xyID its detail screen receives below.
        assertTrue(SubscribeRoutes.subscriptions.get(uid).contains(181));

        // back on the tab, it loads the member's subscriptions again
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        // Back on the tab, the account's row lists its eleventh to ninth issues but not the
        // eighth.
        Host.waitForText(page, "凉山发布：政务快讯第十一期");
        Host.waitForText(page, "凉山发布：政务快讯第九期");
        assertNull(Host.find(page, "凉山发布：政务快讯第八期"));
        Intent article = tapRow(page, "凉山发布：政务快讯第十期");
        assertEquals(HomeScreenTest.DETAIL + "NewsDetailService$NewsDetailActivity", article.getComponent().getClassName());
        assertEquals(18110, article.getIntExtra("theNewsID", 0));
        // The row's more button opens the account's own page with its id as a string.
        inRow(page, "凉山发布", R.id.subscribelist_item_more).performClick();
        Intent account = Host.nextActivity(3000);
        assertEquals(SelfMediaSubscribeDetailActivity.class.getName(), account.getComponent().getClassName());
        assertEquals("181", account.getStringExtra("xyID"));
    }

    @Test
    public void theSearchSubscribesAndUnsubscribesWhatItFinds() throws Exception {
        Activity search = addScreen();
        View list = search.findViewById(R.id.lv_searchcolumn_searchresult);
        Host.waitForText(list, "凉山发布");
        ((EditText) search.findViewById(R.id.et_searchcolumn_keyword)).setText("旅游");
        search.findViewById(R.id.bt_searchcolumn_searchbt).performClick();
        // A search replaces the default results, so 凉山发布 disappears and the tourism column
        // appears.
        Host.waitFor(() -> Host.find(list, "凉山发布") == null, 5000);
        Host.waitForText(list, "邛海、泸山与古城");

        Thread.sleep(550);
        inRow(list, "西昌旅游", R.id.searchcolumn_right_add).performClick();
        // A subscribe from search shows a toast, is recorded on the server under "0", adds the
        // column to the app's list, and sets subscriptionsChanged for the tab.
        Host.waitFor(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(SubscribeRoutes.subscriptions.get("0").contains(182));
        ReaderApplication app = ReaderApplication.getInstance();
        // column(182) carries only the id, so contains matches it through Column's equals.
        assertTrue(app.subscribedColumns.contains(column(182)));
        assertTrue(app.subscriptionsChanged);
        Thread.sleep(550);
        inRow(list, "西昌旅游", R.id.searchcolumn_right_cancel).performClick();
        Host.waitFor(() -> "取消订阅成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(SubscribeRoutes.subscriptions.get("0").contains(182));
        assertFalse(app.subscribedColumns.contains(column(182)));
        // After cancelling, the row shows its add control again.
        assertEquals(View.VISIBLE, inRow(list, "西昌旅游", R.id.searchcolumn_right_add).getVisibility());
    }

    @Test
    public void anEmptyKeywordIsRefusedAndNoResultShowsTheMask() throws Exception {
        Activity search = addScreen();
        View list = search.findViewById(R.id.lv_searchcolumn_searchresult);
        Host.waitForText(list, "凉山发布");
        int searches = Host.server.count("GET /app_if/subscribe/columns");
        search.findViewById(R.id.bt_searchcolumn_searchbt).performClick();
        // An empty keyword only shows a toast; the request count is unchanged, so no search was
        // sent.
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        assertEquals(searches, Host.server.count("GET /app_if/subscribe/columns"));

        ((EditText) search.findViewById(R.id.et_searchcolumn_keyword)).setText("无此栏目");
        // Lets the text change settle before the search button is clicked.
        Host.idle();
        search.findViewById(R.id.bt_searchcolumn_searchbt).performClick();
        View mask = search.findViewById(R.id.ll_searchcolumn_no_result);
        Host.waitFor(() -> mask.getVisibility() == View.VISIBLE, 5000);
        // A keyword with no match shows the no-result mask and hides the loading mask.
        assertEquals(View.GONE, search.findViewById(R.id.ll_searchcolumn_loading_mask).getVisibility());
    }

    @Test
    public void anAccountShowsItsArticlesAndSubscribesAndUnsubscribes() throws Exception {
        Activity search = addScreen();
        Intent intent = tapRow(search.findViewById(R.id.lv_searchcolumn_searchresult), "凉山发布");
        // Tapping a search result opens the account, passing its id 181 as xyID.
        assertEquals("181", intent.getStringExtra("xyID"));
        Activity account = Host.follow(intent);
        View root = account.getWindow().getDecorView();
        Host.waitForText(root, "凉山发布：政务快讯第十一期");
        assertEquals("凉山发布", Host.texts(account.findViewById(R.id.tv_home_title)).get(0));
        View add = account.findViewById(R.id.img_right_add);
        View cancel = account.findViewById(R.id.img_right_cancel);
        assertEquals(View.VISIBLE, add.getVisibility());

        add.performClick();
        Host.waitFor(() -> cancel.getVisibility() == View.VISIBLE, 5000);
        assertTrue(SubscribeRoutes.subscriptions.get("0").contains(181));
        // After a subscribe, the app's subscribeMedia holds the account, and unsubscribing leaves
        // it empty.
        assertEquals("181", ReaderApplication.getInstance().subscribeMedia.get(0).getXyID());
        Thread.sleep(550);
        cancel.performClick();
        Host.waitFor(() -> add.getVisibility() == View.VISIBLE, 5000);
        assertFalse(SubscribeRoutes.subscriptions.get("0").contains(181));
        assertTrue(ReaderApplication.getInstance().subscribeMedia.isEmpty());
    }

    @Test
    public void aColumnsListPagesAndARowOpensItsArticle() throws Exception {
        Intent intent = new Intent().putExtra("thisAttID", "181").putExtra("column", column(181))
                .putExtra("theParentColumnID", 501).putExtra("columnName", "凉山发布").putExtra("isFromSubscribe", false);
        Host.prepare();
        Activity list = Host.launch(HomeColumnNewsListActivity.class, intent);
        ListView rows = (ListView) list.findViewById(R.id.lv_home_service_newlist);
        Host.waitForText(rows, "凉山发布：政务快讯第十一期");
        // Opened with isFromSubscribe false, this list keeps its subscribe button hidden.
        assertEquals(View.GONE, list.findViewById(R.id.fr_right_subscribe).getVisibility());
        HomeScreenTest.toBottom(rows);
        // Reaching the bottom requests the second page once, after file 18102, and the list then
        // ends with the first issue and the "no more" footer.
        Host.waitFor(() -> Host.server.count("GET /app_if/getArticles?columnId=181&version=0&lastFileId=18102&page=1") == 1, 5000);
        HomeScreenTest.showRow(rows, "凉山发布：政务快讯第一期");
        HomeScreenTest.showRow(rows, "没有更多了");
        SpecialAndServiceTest.pullWhileTheServerIsAway(rows);
        // A row opens the article with its int id, 18101 for the first issue.
        Intent article = HomeScreenTest.tapRow(rows, "凉山发布：政务快讯第一期");
        assertEquals(HomeScreenTest.DETAIL + "NewsDetailService$NewsDetailActivity", article.getComponent().getClassName());
        assertEquals(18101, article.getIntExtra("theNewsID", 0));
    }

    @Test
    public void aSubscribeThatCannotReachTheServerSaysSoAndChangesNothing() throws Exception {
        Activity search = addScreen();
        Activity account = Host.follow(tapRow(search.findViewById(R.id.lv_searchcolumn_searchresult), "彝族文化"));
        Host.waitForText(account.getWindow().getDecorView(), "彝族文化：漆器的颜色");
        NewsServer.stop();
        try {
            account.findViewById(R.id.img_right_add).performClick();
            // With the server stopped, the subscribe fails with a toast. The add control stays
            // visible and subscribeMedia stays empty.
            Host.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
            assertEquals(View.VISIBLE, account.findViewById(R.id.img_right_add).getVisibility());
            assertTrue(ReaderApplication.getInstance().subscribeMedia.isEmpty());
        } finally {
            Host.server = NewsServer.start();
        }
    }

    /**
     * Builds a Column holding only its id, enough for the contains checks and for the column extra
     * passed to the list screen.
     */
    static Column column(int id) {
        Column column = new Column();
        column.setColumnId(id);
        return column;
    }
}
