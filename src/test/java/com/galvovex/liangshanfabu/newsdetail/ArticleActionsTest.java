/*
 * Tests what a reader does on an article. Every test opens the article titled "全市春耕生产全面展开" through
 * Articles and waits for its page. Native buttons or page links are tapped through
 * Articles.tapLink. Results show on the screen's views and toasts, in the JavaScript the screen
 * loads into its WebView, and in server state read with Articles.get or from route lists such as
 * DetailRoutes.events. Actions that need a member first send a guest to NewLoginActivity.
 * loginNewMember then logs a new member in and returns the server's uid, which keys the server
 * queries.
 */
package com.galvovex.liangshanfabu.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.comment.ui.CommentActivity;
import com.galvovex.liangshanfabu.memberCenter.Members;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;
import com.galvovex.liangshanfabu.newsdetail.bean.FocusData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import newsserver.DetailRoutes;
import newsserver.HomeRoutes;
import newsserver.SubscribeRoutes;

/** What a reader does on an article: praise, collect, comment, share. */
@RunWith(RobolectricTestRunner.class)
public class ArticleActionsTest {
    /**
     * The article setUp opened, with its page loaded; tests reopen it through its intent.
     */
    private NewsDetailService.NewsDetailActivity article;

    @Before
    public void setUp() throws Exception {
        article = Articles.open("全市春耕生产全面展开");
        Articles.loadPage(article);
    }

    private NewsDetailService.NewsDetailActivity reopen() throws Exception {
        // A second screen built from the same intent, so it shows the same article.
        NewsDetailService.NewsDetailActivity again = Host.launch(NewsDetailService.NewsDetailActivity.class, article.getIntent());
        Articles.loadPage(again);
        return again;
    }

    private String loginNewMember() throws Exception {
        String phone = Members.newPhone();
        Members.register(phone, "secret1");
        Members.login(phone, "secret1");
        // The uid comes from a fresh login reply, since the app's login does not hand it to the
        // test.
        return Members.serverLogin(phone, "secret1").getAsJsonObject("member").get("uid").getAsString();
    }

    @Test
    public void praiseCountsOnceAndStaysPraisedWhenTheArticleOpensAgain() throws Exception {
        final TextView count = (TextView) article.findViewById(R.id.tv_detail_praise_num);
        // The praise count starts at 8 for this article.
        assertEquals("8", count.getText().toString());
        Articles.click(article.findViewById(R.id.img_detail_praise));
        Host.waitFor(() -> "9".equals(count.getText().toString()), 5000);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // After the praise the screen tells the page, through isPraised(true).
        assertEquals("javascript:isPraised(true)", shadowOf(Articles.web(article)).getLastLoadedUrl());
        Articles.click(article.findViewById(R.id.img_detail_praise));
        // A second tap sends no second praise, so the server saw exactly one.
        assertEquals(1, Host.server.count("POST /app_if/praise"));

        NewsDetailService.NewsDetailActivity again = Host.launch(NewsDetailService.NewsDetailActivity.class, article.getIntent());
        // A reopened screen shows 9 at once and, tapped again, still sends nothing.
        assertEquals("9", ((TextView) again.findViewById(R.id.tv_detail_praise_num)).getText().toString());
        Articles.click(again.findViewById(R.id.img_detail_praise));
        assertEquals(1, Host.server.count("POST /app_if/praise"));
    }

    @Test
    public void collectAsksForALoginAndCollectAndUncollectChangeTheServersCollection() throws Exception {
        Articles.click(article.findViewById(R.id.img_btn_detail_collect));
        // Collecting as a guest leads to the login screen.
        assertEquals(NewLoginActivity.class.getName(), Host.nextActivity(3000).getComponent().getClassName());
        String uid = loginNewMember();

        Articles.click(article.findViewById(R.id.img_btn_detail_collect));
        // A successful collect swaps the collect button for the cancel button.
        Host.waitFor(() -> article.findViewById(R.id.img_btn_detail_collect_cancle).getVisibility() == View.VISIBLE, 5000);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The server now lists the article as collected for this uid.
        assertEquals("true", Articles.get("isCollected?id=1012&uid=" + uid));

        final Activity again = reopen();
        Host.waitFor(() -> again.findViewById(R.id.img_btn_detail_collect_cancle).getVisibility() == View.VISIBLE, 5000);
        Articles.click(again.findViewById(R.id.img_btn_detail_collect_cancle));
        Host.waitFor(() -> again.findViewById(R.id.img_btn_detail_collect).getVisibility() == View.VISIBLE, 5000);
        assertEquals("已从我的收藏中移除", ShadowToast.getTextOfLatestToast());
        // Uncollecting on a reopened screen removes it on the server too.
        assertEquals("false", Articles.get("isCollected?id=1012&uid=" + uid));
    }

    @Test
    public void theCommentCountShowsAndTheCommentScreenListsAndPostsComments() throws Exception {
        final TextView count = (TextView) article.findViewById(R.id.tv_detailed_comment_num);
        // The count shows the article's 2 comments.
        Host.waitFor(() -> "2".equals(count.getText().toString()), 5000);
        Articles.click(article.findViewById(R.id.img_btn_commont_viewer));
        assertEquals(NewLoginActivity.class.getName(), Host.nextActivity(3000).getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        loginNewMember();

        Articles.click(article.findViewById(R.id.img_btn_commont_viewer));
        Intent intent = Host.nextActivity(3000);
        assertEquals(CommentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1012, intent.getIntExtra("newsid", 0));
        final Activity comments = Host.follow(intent);
        final ListView list = (ListView) comments.findViewById(R.id.comment_list);
        Host.waitForText(list, "老农");
        // The older comment "今年雨水好。" is listed above "春耕忙，好兆头！".
        assertTrue(Host.texts(list).indexOf("今年雨水好。") < Host.texts(list).indexOf("春耕忙，好兆头！"));

        // The submit count before writing, so the empty send below can be shown to add none.
        int submitted = Host.server.count("POST /app_if/comment/submit");
        Articles.click(comments.findViewById(R.id.comment_write));
        Dialog editor = ShadowDialog.getLatestDialog();
        Articles.click(editor.findViewById(R.id.comment_input_send));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // An empty comment is refused without a request.
        assertEquals(submitted, Host.server.count("POST /app_if/comment/submit"));
        ((EditText) editor.findViewById(R.id.comment_input_text)).setText("春耕好时节");
        Articles.click(editor.findViewById(R.id.comment_input_send));
        Host.waitFor(() -> Host.find(list, "春耕好时节") != null, 5000);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!editor.isShowing());
        // The new comment goes to the top of the list, above the older ones.
        assertTrue(Host.texts(list).indexOf("春耕好时节") < Host.texts(list).indexOf("今年雨水好。"));

        final Activity again = Host.launch(NewsDetailService.NewsDetailActivity.class, article.getIntent());
        // A reopened article shows the new total of 3.
        Host.waitForText(again.findViewById(R.id.tv_detailed_comment_num), "3");
    }

    @Test
    public void afterALoginFromTheArticlesPromptsCollectAndFollowActAsTheMember() throws Exception {
        // A controller is kept so the test can pause and resume the same screen.
        ActivityController<NewsDetailService.NewsDetailActivity> controller =
                Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, article.getIntent()).setup();
        final NewsDetailService.NewsDetailActivity screen = controller.get();
        // The wake lock the screen took during setup.
        PowerManager.WakeLock screenOn = ShadowPowerManager.getLatestWakeLock();
        Articles.loadPage(screen);
        Articles.click(screen.findViewById(R.id.img_btn_comment_publish));
        assertEquals(NewLoginActivity.class.getName(), Host.nextActivity(3000).getComponent().getClassName());
        Articles.tapLink(screen, "relatedauthor://");
        // Both the publish button and the author link lead a guest to login.
        assertEquals(NewLoginActivity.class.getName(), Host.nextActivity(3000).getComponent().getClassName());
        controller.pause();
        // Pausing releases the wake lock, and resuming takes it again.
        assertFalse(screenOn.isHeld());
        String uid = loginNewMember();
        controller.resume();
        assertTrue(screenOn.isHeld());
        Articles.click(screen.findViewById(R.id.img_btn_comment_publish));
        // The publish button now opens the comment dialog instead of login; it is dismissed.
        ShadowDialog.getLatestDialog().dismiss();

        Articles.click(screen.findViewById(R.id.img_btn_detail_collect));
        Host.waitFor(() -> screen.findViewById(R.id.img_btn_detail_collect_cancle).getVisibility() == View.VISIBLE, 5000);
        assertEquals("true", Articles.get("isCollected?id=1012&uid=" + uid));
        Articles.tapLink(screen, "relatedauthor://");
        Host.waitFor(() -> "添加关注成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The follow reply holds "true" in quotes for this author and member.
        assertTrue(Articles.get("author/isFollowed?authorID=31&userID=" + uid).contains("\"true\""));
    }

    @Test
    public void theAuthorsPageListsTheArticlesFollowsForAMemberAndHandsTheStateBack() throws Exception {
        Articles.tapLink(article, "showauthorlist://");
        Intent request = Host.nextActivity(3000);
        final Activity author = Host.follow(request);
        View root = author.getWindow().getDecorView();
        ListView list = (ListView) author.findViewById(R.id.focus_articles);
        Host.waitForText(list, "新建学校秋季开学");
        // The page begins with the author's name, role, outlet and the "关注" button, in that order.
        assertEquals(Arrays.asList("李明", "记者", "凉山日报记者", "关注"), Host.texts(root).subList(0, 4));
        assertNotNull(Host.find(list, "全市春耕生产全面展开"));

        Articles.click(Host.find(root, "关注"));
        // Following as a guest leads to login.
        assertEquals(NewLoginActivity.class.getName(), Host.nextActivity(3000).getComponent().getClassName());
        String uid = loginNewMember();
        Articles.click(Host.find(root, "关注"));
        // The button reads "已关注" once the follow succeeded.
        Host.waitForText(root, "已关注");
        assertEquals("添加关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Articles.get("author/isFollowed?authorID=31&userID=" + uid).contains("\"true\""));

        Thread.sleep(550);
        VideoDetailTest.row(list, "新建学校秋季开学").performClick();
        Intent row = Host.nextActivity(3000);
        assertEquals(1006, row.getIntExtra("news_id", 0));
        // The row's intent marks that it comes from the author's page and carries the author's
        // data.
        assertTrue(row.getBooleanExtra("isMyFocus", false));
        assertEquals("李明", ((FocusData) row.getSerializableExtra("myfocusData")).getName());

        author.onBackPressed();
        // Going back sets result 1005, which is then delivered to the article by hand under the
        // original request.
        assertEquals(1005, shadowOf(author).getResultCode());
        shadowOf(article).receiveResult(request, 1005, shadowOf(author).getResultIntent());
        // The article then updates the page's follow image through changeFollowImg(1).
        assertEquals("javascript:changeFollowImg(1)", shadowOf(Articles.web(article)).getLastLoadedUrl());
    }

    @Test
    public void thePageOffersTheAuthorsPageAndTheAccountWhoseSubscriptionSwitchesItsLink() throws Exception {
        String template = Articles.read(new File(Articles.templateDir(article), "content_template.html"));
        for (String link : new String[]{"href=\"showauthorlist://\"", "href=\"subscribe///list\"", "href=\"subscribe///add\"", "'subscribe///cancel'"}) {
            // The page template must contain each link the screen handles.
            assertTrue(link, template.contains(link));
        }
        // The shown article's account ID 181 is the one these subscribe links act on.
        assertEquals(181, Articles.shownArticle(article).get("xyAccountID").getAsInt());
        Articles.tapLink(article, "subscribe///add");
        // Subscribing updates the page through changeSub(true), and the server's list under key
        // "0" gains 181.
        Host.waitFor(() -> "javascript:changeSub(true)".equals(shadowOf(Articles.web(article)).getLastLoadedUrl()), 5000);
        assertTrue(SubscribeRoutes.subscriptions.get("0").contains(181));
        Articles.tapLink(article, "subscribe///cancel");
        Host.waitFor(() -> "javascript:changeSub(false)".equals(shadowOf(Articles.web(article)).getLastLoadedUrl()), 5000);
        assertTrue(!SubscribeRoutes.subscriptions.get("0").contains(181));
        Articles.tapLink(article, "subscribe///list");
        // The list link opens a screen for account "181".
        assertEquals("181", Host.nextActivity(3000).getStringExtra("xyID"));
    }

    @Test
    public void theSharePopupSharesToAPlatformOrTheSystemSheetAndTheShareIsCounted() throws Exception {
        Articles.click(article.findViewById(R.id.lldetail_more));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Sharing to WeChat from the popup is counted by two server records, checked below.
        Articles.click(popup.getContentView().findViewById(R.id.popwindow_wechat));
        // DetailRoutes.events must hold an event for the article with eventType "2".
        Host.waitFor(() -> shareCounted("1012"), 5000);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // HomeRoutes.events must also hold a "forward" event for the article.
        Host.waitFor(() -> forwarded("1012"), 5000);

        Articles.click(article.findViewById(R.id.lldetail_more));
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Articles.click(popup.getContentView().findViewById(R.id.popwindow_more_share));
        Intent chooser = Host.nextActivity(3000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The system chooser wraps an ACTION_SEND intent, whose text ends with the article's link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/1012?site1"));

        Articles.click(article.findViewById(R.id.img_btn_detail_share));
        send = Host.nextActivity(3000).getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send);
        // The share button sends text that starts with the title and a space.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("全市春耕生产全面展开 "));
    }

    private static boolean shareCounted(String id) {
        // The list is copied first, so events added while the server handles requests do not
        // disturb the loop.
        for (Map<String, String> event : new ArrayList<>(DetailRoutes.events)) {
            if (id.equals(event.get("id")) && "2".equals(event.get("eventType"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean forwarded(String id) {
        // A copy again; the match needs both the "forward" type and this article id.
        for (Map<String, String> event : new ArrayList<>(HomeRoutes.events)) {
            if ("forward".equals(event.get("type")) && id.equals(event.get("article"))) {
                return true;
            }
        }
        return false;
    }
}
