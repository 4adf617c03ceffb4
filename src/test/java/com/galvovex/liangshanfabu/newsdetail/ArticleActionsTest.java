package com.galvovex.liangshanfabu.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import newsserver.DetailRoutes;
import newsserver.HomeRoutes;

/** What a reader does on an article: praise, collect, comment, share. */
@RunWith(RobolectricTestRunner.class)
public class ArticleActionsTest {
    private NewsDetailService.NewsDetailActivity article;

    @Before
    public void setUp() throws Exception {
        article = Articles.open("全市春耕生产全面展开");
        Articles.loadPage(article);
    }

    private NewsDetailService.NewsDetailActivity reopen() throws Exception {
        NewsDetailService.NewsDetailActivity again = Host.launch(NewsDetailService.NewsDetailActivity.class, article.getIntent());
        Articles.loadPage(again);
        return again;
    }

    private String loginNewMember() throws Exception {
        String phone = Members.newPhone();
        Members.register(phone, "secret1");
        Members.login(phone, "secret1");
        return Members.serverLogin(phone, "secret1").getAsJsonObject("member").get("uid").getAsString();
    }

    @Test
    public void praiseCountsOnceAndStaysPraisedWhenTheArticleOpensAgain() throws Exception {
        final TextView count = (TextView) article.findViewById(R.id.tv_detail_praise_num);
        assertEquals("8", count.getText().toString());
        Articles.click(article.findViewById(R.id.img_detail_praise));
        Host.waitFor(() -> "9".equals(count.getText().toString()), 5000);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:isPraised(true)", shadowOf(Articles.web(article)).getLastLoadedUrl());
        Articles.click(article.findViewById(R.id.img_detail_praise));
        assertEquals(1, Host.server.count("POST /app_if/praise"));

        NewsDetailService.NewsDetailActivity again = Host.launch(NewsDetailService.NewsDetailActivity.class, article.getIntent());
        assertEquals("9", ((TextView) again.findViewById(R.id.tv_detail_praise_num)).getText().toString());
        Articles.click(again.findViewById(R.id.img_detail_praise));
        assertEquals(1, Host.server.count("POST /app_if/praise"));
    }

    @Test
    public void collectAsksForALoginAndCollectAndUncollectChangeTheServersCollection() throws Exception {
        Articles.click(article.findViewById(R.id.img_btn_detail_collect));
        assertEquals(NewLoginActivity.class.getName(), Host.nextActivity(3000).getComponent().getClassName());
        String uid = loginNewMember();

        Articles.click(article.findViewById(R.id.img_btn_detail_collect));
        Host.waitFor(() -> article.findViewById(R.id.img_btn_detail_collect_cancle).getVisibility() == View.VISIBLE, 5000);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("true", Articles.get("isCollected?id=1012&uid=" + uid));

        final Activity again = reopen();
        Host.waitFor(() -> again.findViewById(R.id.img_btn_detail_collect_cancle).getVisibility() == View.VISIBLE, 5000);
        Articles.click(again.findViewById(R.id.img_btn_detail_collect_cancle));
        Host.waitFor(() -> again.findViewById(R.id.img_btn_detail_collect).getVisibility() == View.VISIBLE, 5000);
        assertEquals("已从我的收藏中移除", ShadowToast.getTextOfLatestToast());
        assertEquals("false", Articles.get("isCollected?id=1012&uid=" + uid));
    }

    @Test
    public void theCommentCountShowsAndTheCommentScreenListsAndPostsComments() throws Exception {
        final TextView count = (TextView) article.findViewById(R.id.tv_detailed_comment_num);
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
        assertTrue(Host.texts(list).indexOf("今年雨水好。") < Host.texts(list).indexOf("春耕忙，好兆头！"));

        int submitted = Host.server.count("POST /app_if/comment/submit");
        Articles.click(comments.findViewById(R.id.comment_write));
        Dialog editor = ShadowDialog.getLatestDialog();
        Articles.click(editor.findViewById(R.id.comment_input_send));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(submitted, Host.server.count("POST /app_if/comment/submit"));
        ((EditText) editor.findViewById(R.id.comment_input_text)).setText("春耕好时节");
        Articles.click(editor.findViewById(R.id.comment_input_send));
        Host.waitFor(() -> Host.find(list, "春耕好时节") != null, 5000);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!editor.isShowing());
        assertTrue(Host.texts(list).indexOf("春耕好时节") < Host.texts(list).indexOf("今年雨水好。"));

        final Activity again = Host.launch(NewsDetailService.NewsDetailActivity.class, article.getIntent());
        Host.waitForText(again.findViewById(R.id.tv_detailed_comment_num), "3");
    }

    @Test
    public void theSharePopupSharesToAPlatformOrTheSystemSheetAndTheShareIsCounted() throws Exception {
        Articles.click(article.findViewById(R.id.lldetail_more));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        Articles.click(popup.getContentView().findViewById(R.id.popwindow_wechat));
        Host.waitFor(() -> shareCounted("1012"), 5000);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(forwarded("1012"));

        Articles.click(article.findViewById(R.id.lldetail_more));
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Articles.click(popup.getContentView().findViewById(R.id.popwindow_more_share));
        Intent chooser = Host.nextActivity(3000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/1012?site1"));

        Articles.click(article.findViewById(R.id.img_btn_detail_share));
        send = Host.nextActivity(3000).getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("全市春耕生产全面展开 "));
    }

    private static boolean shareCounted(String id) {
        for (Map<String, String> event : new ArrayList<>(DetailRoutes.events)) {
            if (id.equals(event.get("id")) && "2".equals(event.get("eventType"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean forwarded(String id) {
        for (Map<String, String> event : new ArrayList<>(HomeRoutes.events)) {
            if ("forward".equals(event.get("type")) && id.equals(event.get("article"))) {
                return true;
            }
        }
        return false;
    }
}
