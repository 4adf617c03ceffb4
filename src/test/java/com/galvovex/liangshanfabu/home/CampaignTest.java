/*
 * Robolectric tests of the campaign column, a campaign's detail, collecting it and signing up for
 * it. Screens are driven through Host and Articles. What reached the server is read from
 * Host.server counts and InteractionRoutes.signUps. detail opens campaign 2304 directly and waits
 * for an exact status line. login registers and logs in a new phone through Members. join taps
 * sign-up and asserts that JoinActivity opens. Tests that sign up start from Host.startApp; the
 * detail-only test needs just Host.prepare.
 */
package com.galvovex.liangshanfabu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.campaign.bean.ActivityBean;
import com.galvovex.liangshanfabu.campaign.ui.ActivityDetailActivity;
import com.galvovex.liangshanfabu.campaign.ui.JoinActivity;
import com.galvovex.liangshanfabu.memberCenter.Members;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;
import com.galvovex.liangshanfabu.newsdetail.Articles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import newsserver.InteractionRoutes;

/** The campaign column, a campaign's detail with collect, and signing up for it. */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

    /** The detail of the campaign 2304, as its list row opens it, once it shows the state. */
    private static Activity detail(String state) throws Exception {
        // The bean passed as the data extra holds only the ids and title, so the status text
        // waited for must come from loading the detail.
        Activity campaign = Host.launch(ActivityDetailActivity.class, new Intent().putExtra("data", campaign()));
        // The whole status line must match, so callers pass exact counts, such as 已报名1人 after one
        // sign-up.
        Host.waitForText(campaign.findViewById(R.id.campaign_status), state);
        return campaign;
    }

    private static ActivityBean campaign() {
        ActivityBean campaign = new ActivityBean();
        campaign.fileId = 2304;
        campaign.columnId = 23;
        campaign.title = "图书馆读书分享活动报名";
        return campaign;
    }

    private static String login() throws Exception {
        String phone = Members.newPhone();
        Members.register(phone, "secret1");
        Members.login(phone, "secret1");
        // The returned phone is what the sign-up form is later expected to prefill.
        return phone;
    }

    private static Activity join(Activity campaign) throws Exception {
        Articles.click(campaign.findViewById(R.id.campaign_join));
        Intent intent = Host.nextActivity(3000);
        // Checks the class here, so a wrong screen fails at once rather than at a later lookup.
        assertEquals(JoinActivity.class.getName(), intent.getComponent().getClassName());
        return Host.follow(intent);
    }

    @Test
    public void theCampaignColumnPagesAndACampaignOpensWithCollect() throws Exception {
        Activity home = SubscriptionTest.openTab("活动");
        ListView list = (ListView) SubscriptionTest.showTab(home, "活动").findViewById(R.id.campaign_list);
        Host.waitForText(list, "文明交通劝导活动报名");
        // Two scrolls to the bottom, yet the count below requires page 1 to be requested exactly
        // once.
        HomeScreenTest.toBottom(list);
        HomeScreenTest.toBottom(list);
        Host.waitFor(() -> Host.server.count("GET /app_if/activity/list?siteId=1&page=1&") == 1, 5000);
        // The end-of-list row must become visible after the extra scroll.
        HomeScreenTest.showRow(list, "没有更多了");
        Intent intent = HomeScreenTest.tapRow(list, "邛海湿地净滩活动报名");
        assertEquals(ActivityDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity campaign = Host.follow(intent);
        // This campaign shows the ended state with 0 signed up out of a target of 25.
        Host.waitForText(campaign.findViewById(R.id.campaign_status), "已结束 · 已报名0人 · 目标25人");
        // trim drops whitespace around the content's first shown text before comparing.
        assertEquals("邛海湿地净滩，欢迎报名参加。", Host.texts(campaign.findViewById(R.id.campaign_content)).get(0).trim());

        View collect = campaign.findViewById(R.id.campaign_collect);
        // A collect while logged out opens NewLoginActivity instead. The test logs in through
        // Members, not through that screen, and taps again.
        Articles.click(collect);
        assertEquals(NewLoginActivity.class.getName(), Host.nextActivity(3000).getComponent().getClassName());
        login();
        Articles.click(collect);
        Host.waitForText(collect, "已收藏");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        String uid = com.galvovex.liangshanfabu.ReaderApplication.getInstance().getAccount().getMember().getUid();
        // The server is asked with id 2301 and the logged-in uid. "true" shows the collect was
        // stored there.
        assertEquals("true", Articles.get("isCollected?id=2301&uid=" + uid));
    }

    @Test
    public void aCampaignOpensBeforeAnyConfigIsCached() throws Exception {
        // Only prepare runs, so the detail loads without any config cached by a splash.
        Host.prepare();
        detail("报名中 · 已报名0人 · 目标40人");
    }

    @Test
    public void signUpIsPrefilledFromTheAccountAndASecondSignUpIsRefused() throws Exception {
        Host.startApp();
        String phone = login();
        Activity campaign = detail("报名中 · 已报名0人 · 目标40人");
        Activity join = join(campaign);
        // The name is 用户 plus the phone from index 7 on. For an 11-digit phone such as
        // 13800001234, that is 用户1234.
        assertEquals("用户" + phone.substring(7), ((EditText) join.findViewById(R.id.name)).getText().toString());
        assertEquals(phone, ((EditText) join.findViewById(R.id.phonenum)).getText().toString());
        Articles.click(join.findViewById(R.id.ok));
        // A successful sign-up closes the form, so isFinishing ends the wait.
        Host.waitFor(join::isFinishing, 5000);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // signUps is keyed fileId/phone. Finding fileId 2304 there proves the form sent the
        // campaign's id.
        assertEquals("2304", InteractionRoutes.signUps.get("2304/" + phone).get("fileId"));

        // After one sign-up the count reads 1, so the second visit waits for that exact line.
        Activity again = join(detail("报名中 · 已报名1人 · 目标40人"));
        Articles.click(again.findViewById(R.id.ok));
        // The refusal toast is polled because it comes back from the server.
        Host.waitFor(() -> "请不要重复报名".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // A refused sign-up leaves the form open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void loggedOutTheSignUpOpensTheLoginAndChecksNameAndPhone() throws Exception {
        Host.startApp();
        Activity join = join(detail("报名中 · 已报名0人 · 目标40人"));
        // Opening the form while logged out also starts NewLoginActivity. The form is then filled
        // without logging in.
        assertEquals(NewLoginActivity.class.getName(), Host.nextActivity(3000).getComponent().getClassName());
        EditText name = (EditText) join.findViewById(R.id.name);
        EditText phone = (EditText) join.findViewById(R.id.phonenum);
        // Each row holds a name, a phone and the expected toast: an empty name, then an empty
        // phone, then a 5-digit phone.
        String[][] cases = {{"", "", "请输入姓名"}, {"阿呷", "", "请输入手机号"}, {"阿呷", "12345", "手机号码格式错误"}};
        for (String[] form : cases) {
            name.setText(form[0]);
            phone.setText(form[1]);
            Articles.click(join.findViewById(R.id.ok));
            assertEquals(form[2], ShadowToast.getTextOfLatestToast());
        }
        // For all three cases, no sign-up POST reached the server and none was recorded.
        assertEquals(0, Host.server.count("POST /app_if/saveActivity"));
        assertTrue(InteractionRoutes.signUps.isEmpty());
    }
}
