/*
 * Robolectric tests of the video detail screen opened from the home list. They cover its player,
 * counts, the list mixing description, recommendations and comments, and switching to a
 * recommended video inside the same activity. They also cover login-gated collect and comment, the
 * share text, and taps made before a newly chosen video's detail has loaded. The row helper is
 * package-private and also used by LiveTest. ClickGuard and Butter Knife keep static debounce
 * state between taps, so the last test resets it by reflection before each tap it needs to count.
 */
package com.galvovex.liangshanfabu.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.digital.util.ClickGuard;
import com.galvovex.liangshanfabu.memberCenter.Members;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import newsserver.NewsServer;

/** Watching a video article opened from the home list. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    /**
     * Reads the text of any TextView by id; the cast fails if the id names another view type.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Scrolls the list until a row shows the text, and returns that row. */
    static View row(ListView list, String text) throws Exception {
        // Moves the selection one position at a time, idling after each, until Host.find sees the
        // text or every position has been tried. waitForText then gives it a last, waiting look.
        for (int i = 0; Host.find(list, text) == null && i < list.getCount(); i++) {
            list.setSelection(i);
            Host.idle();
        }
        View row = Host.waitForText(list, text);
        // Climbs from the view holding the text to the list's direct child, so a click lands on
        // the whole row that the list's item listener handles.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void theVideoPlaysWithItsDetailRecommendationsAndCommentsAndARecommendationOpensThatVideo() throws Exception {
        final Activity video = Host.follow(Articles.tapRow(Host.startApp(), "视频：邛海湿地候鸟归来"));
        assertTrue(video instanceof DetailVideoActivity);
        Host.waitFor(() -> text(video, R.id.video_detail_title).equals("视频：邛海湿地候鸟归来"), 5000);
        Articles.settle();
        JCVideoPlayerStandard player = (JCVideoPlayerStandard) video.findViewById(R.id.video_videoview);
        // Opening the video loads its clip into the player at once, which is left preparing.
        assertEquals(NewsServer.BASE + "images/clip.mp4", player.url);
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        assertEquals("300次播放", text(video, R.id.video_detail_read));
        assertTrue(text(video, R.id.video_detail_time).length() > 0);
        assertEquals("1", text(video, R.id.tv_detailed_comment_num));
        ListView list = (ListView) video.findViewById(R.id.video_list);
        // One list holds the description, other rows, the existing comment and the
        // recommendations, so each is searched by scrolling.
        assertNotNull(row(list, "入冬以来，上万只候鸟飞抵邛海湿地越冬。"));
        assertNotNull(row(list, "非遗手艺人"));
        assertNotNull(row(list, "红嘴鸥又来了！"));
        assertNotNull(row(list, "西昌：航拍安宁河谷"));

        // Choosing a recommendation reloads the same activity in place. Afterwards the title and
        // play count change, the first video appears among the recommendations, and the old
        // video's comment is gone.
        Articles.click(row(list, "航拍螺髻山"));
        Host.waitFor(() -> text(video, R.id.video_detail_title).equals("航拍螺髻山"), 5000);
        Articles.settle();
        assertEquals("50次播放", text(video, R.id.video_detail_read));
        assertNotNull(row(list, "视频：邛海湿地候鸟归来"));
        assertNull(Host.find(list, "红嘴鸥又来了！"));
    }

    @Test
    public void collectAndCommentAskForALoginAndThenReachTheServerAndShareSendsTheVideosLink() throws Exception {
        final Activity video = Host.follow(Articles.tapRow(Host.startApp(), "视频：邛海湿地候鸟归来"));
        Host.waitFor(() -> text(video, R.id.video_detail_title).length() > 0, 5000);
        Articles.settle();
        // Both collect and comment, tapped while logged out, go to NewLoginActivity.
        Articles.click(video.findViewById(R.id.img_btn_detail_collect));
        assertEquals(NewLoginActivity.class.getName(), Host.nextActivity(3000).getComponent().getClassName());
        Articles.click(video.findViewById(R.id.img_btn_comment_publish));
        assertEquals(NewLoginActivity.class.getName(), Host.nextActivity(3000).getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        String phone = Members.newPhone();
        Members.register(phone, "secret1");
        Members.login(phone, "secret1");
        // The uid from a direct server login is used to ask the server whether video 1010 is now
        // collected.
        String uid = Members.serverLogin(phone, "secret1").getAsJsonObject("member").get("uid").getAsString();
        Articles.click(video.findViewById(R.id.img_btn_detail_collect));
        // After a collect, the cancel-collect button shows in place of the collect button.
        Host.waitFor(() -> video.findViewById(R.id.img_btn_detail_collect_cancle).getVisibility() == View.VISIBLE, 5000);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("true", Articles.get("isCollected?id=1010&uid=" + uid));

        Articles.click(video.findViewById(R.id.img_btn_comment_publish));
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.comment_input_text)).setText("候鸟真多");
        Articles.click(editor.findViewById(R.id.comment_input_send));
        Host.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(Articles.get("comment/list?id=1010&source=0").contains("候鸟真多"));
        // The comment count goes from 1 to 2 once the posted comment is accepted.
        Host.waitForText(video.findViewById(R.id.tv_detailed_comment_num), "2");
        assertNotNull(row((ListView) video.findViewById(R.id.video_list), "候鸟真多"));

        Articles.click(video.findViewById(R.id.img_btn_detail_share));
        Intent send = Host.nextActivity(3000).getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the title, a space, then the share link for id 1010 ending in
        // "?site1".
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("视频：邛海湿地候鸟归来 "));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + NewsServer.BASE + "share/video/1010?site1"));

        // taps at once after a recommended video is chosen, before its detail arrives
        row((ListView) video.findViewById(R.id.video_list), "航拍螺髻山").performClick();
        // Resets ClickGuard's last-click time so this tap, made right after the row click, is not
        // dropped as a repeat.
        ReflectionHelpers.setStaticField(ClickGuard.class, "lastClick", 0L);
        video.findViewById(R.id.img_btn_comment_publish).performClick();
        // The comment editor opens even though the chosen video's detail has not arrived.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ReflectionHelpers.setStaticField(ClickGuard.class, "lastClick", 0L);
        // Butter Knife's debouncer turns itself back on only through a posted task, which has not
        // run because the looper is not idled. So the flag is set here by hand.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        video.findViewById(R.id.img_btn_commont_viewer).performClick();
        // The comment viewer opens for 1202, the chosen recommendation, not for 1010.
        assertEquals(1202, Host.nextActivity(3000).getIntExtra("newsid", 0));
    }
}
