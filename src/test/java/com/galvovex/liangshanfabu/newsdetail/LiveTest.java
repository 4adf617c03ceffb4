/*
 * Robolectric tests that open a live broadcast from the home list, or launch a replay directly,
 * and check the detail screen against the test news server. openFromHome and stream are the shared
 * entry and probe: the first yields the screen for broadcast 601, the second reads what the player
 * is showing. Server-side changes go through LiveRoutes. The main looper is then idled by
 * DetailLivingPresenter.CHECK_MILLIS so that the screen's delayed check runs once and picks them
 * up. The chat test registers and logs in a fresh member, so it depends on Members and Host.server
 * being set up by Host.startApp.
 */
package com.galvovex.liangshanfabu.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.memberCenter.Members;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;
import com.galvovex.liangshanfabu.newsdetail.bean.SeeLiving;
import com.galvovex.liangshanfabu.newsdetail.presenter.DetailLivingPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import newsserver.LiveRoutes;
import newsserver.NewsServer;

/** Following a live broadcast opened from the home list: its player, lines, messages and chat. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /**
     * Checks the row's intent before following it: every URL asserted below is built from file id
     * 601, so a different SeeLiving would fail later in a confusing way.
     */
    private static Activity openFromHome() throws Exception {
        Intent intent = Articles.tapRow(Host.startApp(), "直播：两会新闻发布会");
        assertEquals("601", ((SeeLiving) intent.getSerializableExtra("seeLiving")).fileId);
        return Host.follow(intent);
    }

    /**
     * The view under PLVideoView is read as a TextView. The assertions show its text is "" before
     * play and "▶ " followed by the stream URL while a stream plays.
     */
    private static String stream(Activity live) {
        return ((TextView) live.findViewById(R.id.PLVideoView)).getText().toString();
    }

    @Test
    public void theBroadcastPlaysItsLinesAndListsItsMessagesPageByPageAndOnDemand() throws Exception {
        final Activity live = openFromHome();
        assertTrue(live instanceof LivingListItemDetailActivity);
        final ListView messages = (ListView) live.findViewById(R.id.see_detail_living_list);
        // Message 22 is already on the first page, so waiting for it means the first message page
        // has arrived.
        Host.waitForText(messages, "第22条：发布会进行中。");
        assertNotNull(Host.find(live.findViewById(R.id.live_pic_layout), "直播：两会新闻发布会"));
        Host.waitForText(live.findViewById(R.id.live_take_num), "121人参加");
        assertEquals(View.VISIBLE, live.findViewById(R.id.is_play_layout).getVisibility());
        // Nothing is streamed until btn_is_play is tapped, even though the play layout is already
        // visible.
        assertEquals("", stream(live));

        // Play starts on line one; tapping line_two swaps the URL in place without leaving the
        // screen.
        Articles.click(live.findViewById(R.id.btn_is_play));
        assertEquals("▶ " + NewsServer.BASE + "live/601/line1.m3u8", stream(live));
        assertEquals(View.VISIBLE, live.findViewById(R.id.belive).getVisibility());
        Articles.click(live.findViewById(R.id.line_two));
        assertEquals("▶ " + NewsServer.BASE + "live/601/line2.m3u8", stream(live));

        // The adapter counts two rows besides the messages, so 22 adapter rows mean 20 messages.
        // After paging the same sum must reach 22: 24 rows minus 2.
        assertEquals(20, messages.getAdapter().getCount() - 2);
        // Scrolls one list height per step until the last row is visible, stopping after 100 steps
        // so a list that never ends cannot hang the test. The wait below expects the second page
        // to have arrived by then.
        for (int i = 0; i < 100 && messages.getLastVisiblePosition() < messages.getCount() - 1; i++) {
            messages.scrollListBy(messages.getHeight());
            Host.idle();
        }
        Host.waitFor(() -> messages.getAdapter().getCount() - 2 == 22, 5000);

        // Adds a message on the server only; the screen learns of it when its check runs after
        // CHECK_MILLIS of looper time.
        LiveRoutes.post("601", "记者", "代表们陆续入场。");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DetailLivingPresenter.CHECK_MILLIS));
        final View newMessages = live.findViewById(R.id.newdata_btn);
        Host.waitFor(() -> newMessages.getVisibility() == View.VISIBLE, 5000);
        // back at the top: a smooth scroll never ends on this host
        for (int i = 0; i < 100 && messages.canScrollList(-1); i++) {
            messages.scrollListBy(-messages.getHeight());
            Host.idle();
        }
        // The tap must bring the new message into the list and hide the button again. Line two
        // must still be playing afterwards, so reloading messages does not reset the chosen
        // stream.
        Articles.click(newMessages);
        Host.waitForText(messages, "代表们陆续入场。");
        assertEquals(View.GONE, newMessages.getVisibility());
        assertEquals("▶ " + NewsServer.BASE + "live/601/line2.m3u8", stream(live));

        Articles.click(live.findViewById(R.id.see_list_item_detail_share));
        // The share tap starts a chooser; the send intent it wraps is read from EXTRA_INTENT, as
        // Intent.createChooser stores it.
        Intent send = Host.nextActivity(3000).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(" " + NewsServer.BASE + "share/live/"));
    }

    @Test
    public void theChatListsCommentsAndPostsOneForAMemberOnly() throws Exception {
        Activity live = openFromHome();
        ((ViewPager) live.findViewById(R.id.question_viewPager)).setCurrentItem(1);
        Host.idle();
        ListView chat = (ListView) live.findViewById(R.id.comment_list);
        Host.waitFor(() -> live.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE, 5000);

        // A logged-out tap on comment opens NewLoginActivity with a toast, not the editor.
        Articles.click(live.findViewById(R.id.see_list_item_detail_comment));
        assertEquals(NewLoginActivity.class.getName(), Host.nextActivity(3000).getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        String phone = Members.newPhone();
        Members.register(phone, "secret1");
        Members.login(phone, "secret1");

        // Counts submit requests before sending an empty comment, so the check after it proves the
        // empty text never reached the server.
        int submitted = Host.server.count("POST /app_if/comment/submit");
        Articles.click(live.findViewById(R.id.see_list_item_detail_comment));
        Dialog editor = ShadowDialog.getLatestDialog();
        Articles.click(editor.findViewById(R.id.comment_input_send));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(submitted, Host.server.count("POST /app_if/comment/submit"));
        ((EditText) editor.findViewById(R.id.comment_input_text)).setText("现场很精彩");
        Articles.click(editor.findViewById(R.id.comment_input_send));
        Host.waitForText(chat, "现场很精彩");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // Confirms the comment is stored by the server for broadcast 601 under source 1, not just
        // drawn in the list.
        assertTrue(Articles.get("comment/list?id=601&source=1").contains("现场很精彩"));
        assertEquals(View.GONE, live.findViewById(R.id.tv_no_data).getVisibility());

        // Tapping a posted comment opens a reply editor whose hint names its author as "用户" plus
        // the phone from index 7 on. For an eleven-digit number that is its last four digits.
        Articles.click(VideoDetailTest.row(chat, "现场很精彩"));
        editor = ShadowDialog.getLatestDialog();
        assertEquals("回复 用户" + phone.substring(7), ((EditText) editor.findViewById(R.id.comment_input_text)).getHint().toString());
        ((EditText) editor.findViewById(R.id.comment_input_text)).setText("同感");
        Articles.click(editor.findViewById(R.id.comment_input_send));
        Host.waitForText(chat, "同感");
    }

    @Test
    public void aLineThatClosesWhileChosenGivesWayToTheFirstLine() throws Exception {
        final Activity live = openFromHome();
        Host.waitFor(() -> live.findViewById(R.id.is_play_layout).getVisibility() == View.VISIBLE, 5000);
        Articles.click(live.findViewById(R.id.btn_is_play));
        Articles.click(live.findViewById(R.id.line_three));
        assertEquals("▶ " + NewsServer.BASE + "live/601/line3.m3u8", stream(live));
        // Line three is playing when the server drops to two lines. After one check the player
        // must fall back to line one, not line two.
        LiveRoutes.keepLines("601", 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DetailLivingPresenter.CHECK_MILLIS));
        Host.waitFor(() -> stream(live).equals("▶ " + NewsServer.BASE + "live/601/line1.m3u8"), 5000);
    }

    @Test
    public void aReplayPlaysItsRecordingOnceTheReaderContinues() throws Exception {
        // The app is started first so its setup has run. The replay screen is then launched
        // directly with the extras the home list would pass.
        Host.startApp();
        SeeLiving replay = new SeeLiving();
        replay.fileId = "603";
        replay.title = "回看：彝族年晚会";
        // File id 603 is a replay: play gives replay.mp4, shows playback_tag and hides the live
        // marker belive.
        final Activity live = Host.launch(LivingListItemDetailActivity.class, new Intent().putExtra("seeLiving", replay)
                .putExtra("sourceType", "1").putExtra("newsid", 2601).putExtra("fullNodeName", "直播"));
        Host.waitFor(() -> live.findViewById(R.id.is_play_layout).getVisibility() == View.VISIBLE, 5000);
        assertEquals("", stream(live));
        Articles.click(live.findViewById(R.id.btn_is_play));
        assertEquals("▶ " + NewsServer.BASE + "live/603/replay.mp4", stream(live));
        assertEquals(View.VISIBLE, live.findViewById(R.id.playback_tag).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.belive).getVisibility());
    }
}
