/*
 * Checks the member centre against the local news server: its login state, avatar and score, its
 * server-driven column grids and lists, its entry buttons, the feedback form and the settings
 * switches. Most tests go through openMine, which starts the app, catches the intent the "Mine"
 * button starts, and builds that activity under a controller kept in centre. Tests can then pause
 * and resume it to make the screen refresh its account and score. Members seeds accounts and tasks
 * on the server, and tap or Host.follow walk into the screens the centre opens.
 */
package com.galvovex.liangshanfabu.memberCenter;

import static com.galvovex.liangshanfabu.memberCenter.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.liangshanfabu.XyActivity;
import com.galvovex.liangshanfabu.core.cache.CacheManager;
import com.galvovex.liangshanfabu.memberCenter.ui.AboutActivity;
import com.galvovex.liangshanfabu.memberCenter.ui.CoverNewsActivity;
import com.galvovex.liangshanfabu.memberCenter.ui.ZCActivity;
import com.galvovex.liangshanfabu.newsdetail.LinkWebViewActivity;
import com.galvovex.liangshanfabu.push.MyGetuiService;
import com.galvovex.liangshanfabu.zxing.MipcaActivityCapture;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import newsserver.MemberRoutes;
import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.home.ui.ColumnFragmentActivity;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;
import com.galvovex.liangshanfabu.memberCenter.ui.PersonalInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import newsserver.NewsServer;

/** The member centre, reached from the home screen's "Mine". */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterTest {
    /**
     * Controller of the member-centre activity, set by openMine or built directly.
     * pause().resume() on it re-runs the screen's resume refresh.
     */
    private ActivityController<ColumnFragmentActivity> centre;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
    }

    /** Starts the app, taps "Mine" and waits for the member centre's columns. */
    private Activity openMine() throws Exception {
        Activity home = Host.startApp();
        home.findViewById(R.id.top_mine).performClick();
        Intent mine = Host.nextActivity(3000);
        // The intent started by the "Mine" button is built as ColumnFragmentActivity and taken
        // through create, start and resume.
        centre = Robolectric.buildActivity(ColumnFragmentActivity.class, mine).setup();
        final Activity screen = centre.get();
        // Four items in the first grid show that the server's columns have arrived.
        Host.waitFor(() -> grid(screen).getCount() == 4, 5000);
        return screen;
    }

    private static AdapterView<?> grid(Activity centre) {
        return (AdapterView<?>) centre.findViewById(R.id.membercenter_group1);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void logInFromTheMemberCentreShowsTheNicknameAvatarAndScore() throws Exception {
        String phone = Members.newPhone();
        Members.register(phone, "secret1");
        // The uid comes from a server-side login, so the avatar can be uploaded before the app
        // ever logs in.
        String uid = Members.serverLogin(phone, "secret1").getAsJsonObject("member").get("uid").getAsString();
        // Uploads a 64×64 JPEG as this member's head picture; writing output makes the request a
        // POST, and the server must answer 200.
        HttpURLConnection upload = (HttpURLConnection) new URL(NewsServer.BASE + "member/uploadHead?userid=" + uid).openConnection();
        upload.setDoOutput(true);
        upload.setRequestProperty("Content-Type", "image/jpeg");
        try (OutputStream out = upload.getOutputStream()) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        assertEquals(200, upload.getResponseCode());

        Activity screen = openMine();
        // Before login the name and title show the logged-out labels.
        assertEquals("登录", text(screen, R.id.membercenter_name));
        assertEquals("登录后更加精彩", text(screen, R.id.membercenter_title));
        screen.findViewById(R.id.membercenter_login).performClick();
        Intent loginIntent = Host.nextActivity(1000);
        assertEquals(NewLoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        Activity login = Host.follow(loginIntent);
        type(login, R.id.edt_login_phone, phone);
        type(login, R.id.edt_login_password, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        Host.waitFor(login::isFinishing, 5000);

        Host.waitForText(screen.findViewById(R.id.membercenter_name), "用户" + phone.substring(7));
        final ImageView avatar = (ImageView) screen.findViewById(R.id.membercenter_login);
        // The avatar counts as loaded once the server has logged a head request for this uid and
        // the ImageView's drawable no longer comes from a resource. Robolectric reports -1 as the
        // resource id when a drawable was not created from one.
        Host.waitFor(() -> Host.server.count("GET /app_if/member/head/" + uid + "-") > 0
                && shadowOf(avatar.getDrawable()).getCreatedFromResId() == -1, 5000);
        Host.waitForText(screen.findViewById(R.id.membercenter_title), "0积分");
        // A submitted task adds score on the server, but the screen only shows it after pause and
        // resume make it fetch again; 0 becomes 10.
        Members.submitTask(uid);
        centre.pause().resume();
        Host.waitForText(screen.findViewById(R.id.membercenter_title), "10积分");

        // Once logged in, tapping the name opens the personal info screen instead of login.
        screen.findViewById(R.id.membercenter_name).performClick();
        assertEquals(PersonalInfoActivity.class.getName(), Host.nextActivity(1000).getComponent().getClassName());
    }

    @Test
    public void logOutFromTheProfileLeavesTheCentreLoggedOut() throws Exception {
        String phone = Members.newPhone();
        Members.register(phone, "secret1");
        Activity screen = openMine();
        Members.login(phone, "secret1");
        Host.waitForText(screen.findViewById(R.id.membercenter_name), "用户" + phone.substring(7));
        Activity info = Host.follow(tap(screen, R.id.membercenter_login));
        info.findViewById(R.id.personal_info_btn_logout).performClick();
        Host.waitFor(info::isFinishing, 5000);
        // Pausing and resuming makes the centre re-read the account that logout cleared.
        centre.pause().resume();
        Host.idle();
        assertNull(ReaderApplication.getInstance().getAccount());
        assertEquals("登录", text(screen, R.id.membercenter_name));
        assertEquals("登录后更加精彩", text(screen, R.id.membercenter_title));
        // After logout the avatar leads to the login screen again.
        assertEquals(NewLoginActivity.class.getName(), tap(screen, R.id.membercenter_login).getComponent().getClassName());
        // the centre took both account changes without a throw
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventBus")) {
            assertFalse(item.msg, item.msg.contains("MemberCenterFragment"));
        }
    }

    @Test
    public void aCachedAccountStaysLoggedInAfterARestart() throws Exception {
        String phone = Members.newPhone();
        Members.register(phone, "secret1");
        Members.login(phone, "secret1");
        // Clearing the flag and re-running onCreate shows that the application restores the cached
        // account on its own.
        ReaderApplication.isLoggedIn = false;
        ReaderApplication.getInstance().onCreate();
        assertTrue(ReaderApplication.isLoggedIn);

        Column mine = new Column();
        // A column of style 218 makes ColumnFragmentActivity show the member centre, without going
        // through the home screen.
        mine.setColumnStyle(218);
        centre = Robolectric.buildActivity(ColumnFragmentActivity.class,
                new Intent().putExtra("column", mine)).setup();
        Activity screen = centre.get();
        Host.waitForText(screen.findViewById(R.id.membercenter_name), "用户" + phone.substring(7));
        assertEquals(PersonalInfoActivity.class.getName(), tap(screen, R.id.membercenter_login).getComponent().getClassName());
    }

    /**
     * Idles first so earlier work cannot start a stray activity, clicks, and returns the next
     * started intent within 1000 ms.
     */
    private static Intent tap(Activity screen, int id) throws Exception {
        Host.idle();
        screen.findViewById(id).performClick();
        return Host.nextActivity(1000);
    }

    @Test
    public void theServersColumnsFillTheGridAndListsAndOpen() throws Exception {
        Activity screen = openMine();
        AdapterView<?> grid = grid(screen);
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(R.id.membercenter_group2);
        // Names come from the server's member-centre columns, in server order.
        assertEquals(Arrays.asList("系统消息", "积分规则", "要闻推荐", "敬请期待"), names(grid));
        assertEquals(Arrays.asList("视频推荐", "启动封面"), names(list));
        assertEquals(0, ((AdapterView<?>) screen.findViewById(R.id.membercenter_group3)).getCount());
        // Draining every intent started so far means each getNextStartedActivity below sees only
        // the intent of its own item click.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the permission requests of the start
        }
        for (AdapterView<?> group : Arrays.asList(grid, list)) {
            for (int i = 0; i < group.getCount(); i++) {
                Column column = (Column) group.getItemAtPosition(i);
                group.performItemClick(null, i, i);
                Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // Column style decides the result of a click: 315 starts nothing, 312 opens the
                // cover screen, and any other opens ColumnFragmentActivity for that same column.
                if ("315".equals(column.getColumnStyle())) {
                    assertNull(opened);
                } else if ("312".equals(column.getColumnStyle())) {
                    assertEquals(CoverNewsActivity.class.getName(), opened.getComponent().getClassName());
                } else {
                    assertEquals(ColumnFragmentActivity.class.getName(), opened.getComponent().getClassName());
                    assertEquals(column.getColumnId(), ((Column) opened.getSerializableExtra("column")).getColumnId());
                }
            }
        }
        // The list's first column opens a screen that loads the video list served for it.
        list.performItemClick(null, 0, 0);
        Activity videos = Host.follow(Host.nextActivity(1000));
        Host.waitForText(videos.getWindow().getDecorView(), "航拍螺髻山");
    }

    @Test
    public void theSecondListShowsAllItsRowsAndItsCoverColumnOpensTheLaunchCover() throws Exception {
        Activity screen = openMine();
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(R.id.membercenter_group2);
        // Two child views mean both rows of the second list are laid out, not only the first.
        Host.waitFor(() -> list.getChildCount() == 2, 5000);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity cover = Host.follow(Host.nextActivity(1000));
        assertEquals(CoverNewsActivity.class, cover.getClass());
        ImageView picture = (ImageView) cover.findViewById(R.id.covernews_image);
        // the config's picture in place of the placeholder (Glide may have it from an earlier test)
        Host.waitFor(() -> picture.getDrawable() != null
                && shadowOf(picture.getDrawable()).getCreatedFromResId() == -1, 5000);
        Host.idle();
        cover.findViewById(R.id.covernews_back).performClick();
        // The cover screen's back button finishes it.
        assertTrue(cover.isFinishing());
    }

    @Test
    public void campaignManagementListsTheCampaignsUnderItsName() throws Exception {
        Activity screen = openMine();
        assertEquals("个人中心", screen.getTitle().toString());
        Activity campaigns = Host.follow(tap(screen, R.id.min_activity));
        assertEquals("活动管理", campaigns.getTitle().toString());
        assertEquals("活动管理", text(campaigns, R.id.tv_home_title));
        // The campaign list loads into the centre container of the opened screen.
        Host.waitForText(campaigns.findViewById(R.id.fl_member_center_container), "文明交通劝导活动报名");
    }

    @Test
    public void theWifiOnlyPicturesSwitchHoldsFromTheStart() throws Exception {
        ReaderApplication app = ReaderApplication.getInstance();
        // The Wi-Fi-only picture preference is written before onCreate, so the flag in dataManager
        // must come from reading it at start.
        app.getSharedPreferences("checkStateMsg", 0).edit().putBoolean("connState", true).commit();
        app.onCreate();
        Host.startApp();
        assertTrue(app.dataManager.showImagesOnlyWiFi);
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        Activity screen = openMine();
        Activity about = Host.follow(tap(screen, R.id.membercenter_aboutas));
        assertEquals(AboutActivity.class, about.getClass());
        // The about screen shows the application's versionName after the version label.
        assertTrue(Host.texts(about.getWindow().getDecorView()).contains("版本 " + ReaderApplication.versionName));
        Activity scan = Host.follow(tap(screen, R.id.btn_sm));
        assertEquals(MipcaActivityCapture.class, scan.getClass());
        assertEquals(XyActivity.class.getName(), tap(screen, R.id.xy_click).getComponent().getClassName());
        assertEquals(ZCActivity.class.getName(), tap(screen, R.id.zc_click).getComponent().getClassName());
        Intent baoliao = tap(screen, R.id.membercenter_mybaoliao);
        assertEquals("com.galvovex.liangshanfabu.home.ui.InteractionSubmitActivity", baoliao.getComponent().getClassName());
        // The news-tip entry opens InteractionSubmitActivity with a column of style 5002.
        assertEquals("5002", ((Column) baoliao.getSerializableExtra("column")).getColumnStyle());
        Intent activities = tap(screen, R.id.min_activity);
        assertEquals(ColumnFragmentActivity.class.getName(), activities.getComponent().getClassName());
        // The campaign entry opens ColumnFragmentActivity with a column of style 314.
        assertEquals("314", ((Column) activities.getSerializableExtra("column")).getColumnStyle());

        // The invite entry needs an account: logged out, it leads to login.
        assertEquals(NewLoginActivity.class.getName(), tap(screen, R.id.invite).getComponent().getClassName());
        String phone = Members.newPhone();
        Members.register(phone, "secret1");
        Members.login(phone, "secret1");
        Intent invite = tap(screen, R.id.invite);
        assertEquals(LinkWebViewActivity.class.getName(), invite.getComponent().getClassName());
        // Logged in, it opens a web page whose URL carries the member's userid and the device's
        // androidId.
        assertEquals(NewsServer.BASE + "invite/inviteIndex.html?uid=" + ReaderApplication.getInstance().getAccount().getMember().getUserid()
                + "&deviceID=" + ReaderApplication.getInstance().androidId, invite.getStringExtra("URL"));

        Host.idle();
        screen.findViewById(R.id.membercenter_setting).performClick();
        // The settings entry finishes the member-centre screen itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        Activity screen = openMine();
        Activity feedback = Host.follow(tap(screen, R.id.membercenter_feedback));
        // Submitting empty feedback is refused with a toast asking for content.
        LoginTest.tap(feedback, R.id.feedback_submit, "请输入反馈内容");
        // A fresh phone number makes the text unique, so the last recorded feedback is surely this
        // one.
        String words = "希望增加离线阅读 " + Members.newPhone();
        type(feedback, R.id.feedback_content, words);
        type(feedback, R.id.feedback_contact, "reader@example.com");
        LoginTest.tap(feedback, R.id.feedback_submit, "提交成功，感谢您的反馈");
        assertTrue(feedback.isFinishing());
        // MemberRoutes.feedbacks records the server's received feedback in arrival order, so the
        // newest entry is the last.
        Map<String, String> sent = MemberRoutes.feedbacks.get(MemberRoutes.feedbacks.size() - 1);
        assertEquals(words, sent.get("content"));
        assertEquals("reader@example.com", sent.get("contact"));
    }

    @Test
    public void settingsSwitchesFontSizeAndCacheClearing() throws Exception {
        Activity screen = openMine();
        ReaderApplication app = ReaderApplication.getInstance();
        ShadowApplication android = shadowOf((Application) app);
        screen.findViewById(R.id.push_wiperswitch).performClick();
        assertFalse(app.getSharedPreferences("checkStateMsg", 0).getBoolean("pushState", true));
        // Turning push off stores false and stops MyGetuiService.
        assertEquals(MyGetuiService.class.getName(), android.getNextStoppedService().getComponent().getClassName());
        screen.findViewById(R.id.push_wiperswitch).performClick();
        assertTrue(app.getSharedPreferences("checkStateMsg", 0).getBoolean("pushState", false));
        // Turning it back on stores true and starts the service again; peek leaves the intent
        // queued.
        assertEquals(MyGetuiService.class.getName(), android.peekNextStartedService().getComponent().getClassName());

        // The Wi-Fi-only switch sets the flag in dataManager and stores it under connState.
        screen.findViewById(R.id.conn_wiperswitch).performClick();
        assertTrue(app.dataManager.showImagesOnlyWiFi);
        assertTrue(app.getSharedPreferences("checkStateMsg", 0).getBoolean("connState", false));

        screen.findViewById(R.id.night_wiperswitch).performClick();
        assertTrue(app.getSharedPreferences("NightModeMsg", 0).getBoolean("nightState", false));
        // Night mode lays a foreground over the window's decor view and switches dataManager's
        // background to the night card colour; day mode removes both.
        assertNotNull(screen.getWindow().getDecorView().getForeground());
        assertEquals(screen.getResources().getColor(R.color.card_bg_night), app.dataManager.backgroundColor);
        screen.findViewById(R.id.night_wiperswitch).performClick();
        assertNull(screen.getWindow().getDecorView().getForeground());
        assertEquals(screen.getResources().getColor(R.color.card_bg_day), app.dataManager.backgroundColor);

        assertEquals("中", text(screen, R.id.fonstsize));
        screen.findViewById(R.id.btn_setting_fontsize).performClick();
        MaterialDialog sizes = Host.shownDialog();
        // Choosing the fourth entry shows its label beside the setting. It stores "10" in
        // CacheManager under the detail font key for this siteId.
        sizes.setSelectedIndex(3);
        sizes.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("超大", text(screen, R.id.fonstsize));
        assertEquals("10", CacheManager.get(app).getAsString("detailFontSize_siteID_" + ReaderApplication.siteId));

        Host.idle();
        screen.findViewById(R.id.btn_setting_clean).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Host.waitFor(() -> "缓存清理成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // A finished clean leaves isClearCache set to true in the readerMsg preferences.
        assertTrue(app.getSharedPreferences("readerMsg", 0).getBoolean("isClearCache", false));
    }

    /**
     * Column names of an adapter view's items in position order, used to compare whole grids and
     * lists at once.
     */
    private static List<String> names(AdapterView<?> group) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < group.getCount(); i++) {
            names.add(((Column) group.getItemAtPosition(i)).getColumnName());
        }
        return names;
    }
}
