/*
 * Drives the login screen against the local news server: registering with an SMS code, logging in
 * by phone and password, through three third-party platforms, retrying after a network failure,
 * resetting a password and opening the agreement page. Each test prepares the host in setUp and
 * launches NewLoginActivity directly. Members seeds and queries accounts on the server side, so
 * the UI result can be checked independently of the app. The shared type and tap helpers fill
 * fields and wait for a toast; MemberCenterTest reuses them.
 */
package com.galvovex.liangshanfabu.memberCenter;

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
import android.widget.EditText;

import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.memberCenter.ui.DealForgetPWActivity;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;
import com.galvovex.liangshanfabu.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.liangshanfabu.newsdetail.LinkWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import newsserver.NewsServer;

/** The login screen: register, log in by phone, through a third party, reset a password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Application instance whose account each test reads after logging in.
     */
    private ReaderApplication app;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        app = ReaderApplication.getInstance();
    }

    @Test
    public void registerWithTheSmsCodeAfterTheRefusals() throws Exception {
        Activity login = Host.launch(NewLoginActivity.class, new Intent());
        login.findViewById(R.id.btn_regist2).performClick();
        Activity register = Host.follow(Host.nextActivity(1000));
        assertEquals(NewRegisterActivity2.class, register.getClass());
        String phone = Members.newPhone();
        type(register, R.id.regist_phone, phone);
        register.findViewById(R.id.regist_get_sms).performClick();
        String code = Members.smsCode(phone);
        type(register, R.id.edt_regist_pwd_one, "secret1");
        type(register, R.id.edt_regist_pwd_two, "secret2");
        type(register, R.id.register_sms_code, code);
        // The two passwords differ, so registration must stop with the mismatch toast before the
        // code is even used.
        tap(register, R.id.btn_regist2, "密码不一致");

        type(register, R.id.edt_regist_pwd_two, "secret1");
        // Builds a code that surely differs from the real one by swapping its first digit. For
        // example, 4821 becomes 9821, and 9821 becomes 0821.
        type(register, R.id.register_sms_code, code.charAt(0) == '9' ? "0" + code.substring(1) : "9" + code.substring(1));
        tap(register, R.id.btn_regist2, "验证码校验失败，请重新获取");
        // Asks the server directly, not through the screen; after the rejected code its login
        // response must carry the code field "0".
        assertEquals("0", Members.serverLogin(phone, "secret1").get("code").getAsString());

        type(register, R.id.register_sms_code, code);
        tap(register, R.id.btn_regist2, "注册成功，请登录");
        assertTrue(register.isFinishing());
        // Only after the valid code does a server login return a member with this phone.
        assertEquals(phone, Members.serverLogin(phone, "secret1").getAsJsonObject("member").get("phone").getAsString());
    }

    @Test
    public void logInByPhoneAndPassword() throws Exception {
        String phone = Members.newPhone();
        Members.register(phone, "secret1");
        Activity login = Host.launch(NewLoginActivity.class, new Intent());
        type(login, R.id.edt_login_phone, phone);
        type(login, R.id.edt_login_password, "secret9");
        tap(login, R.id.btn_login, "密码错误，请重新输入");
        assertFalse(login.isFinishing());
        // A wrong password must leave the screen open and the application without an account.
        assertNull(app.getAccount());

        type(login, R.id.edt_login_password, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        Host.waitFor(login::isFinishing, 5000);
        assertTrue(ReaderApplication.isLoggedIn);
        Account account = app.getAccount();
        assertEquals(phone, account.getMember().getPhone());
        // The default nickname is the prefix followed by the phone from index 7 on. For an
        // 11-digit phone such as 13800001234, that suffix is 1234.
        assertEquals("用户" + phone.substring(7), account.getMember().getNickname());
    }

    @Test
    public void logInThroughQqWechatAndWeibo() throws Exception {
        // Each pair is the label on a third-party button and the nickname that platform's login
        // must produce.
        String[][] platforms = {{"QQ", "QZone用户"}, {"微信", "Wechat用户"}, {"微博", "SinaWeibo用户"}};
        for (String[] platform : platforms) {
            Activity login = Host.launch(NewLoginActivity.class, new Intent());
            ViewGroup buttons = login.findViewById(R.id.ll_thirdlogin);
            // Clicks every visible child of the third-party row whose texts contain the label, so
            // the button is found by its text rather than by id.
            for (int i = 0; i < buttons.getChildCount(); i++) {
                View button = buttons.getChildAt(i);
                if (button.getVisibility() == View.VISIBLE && Host.texts(button).contains(platform[0])) {
                    button.performClick();
                }
            }
            Host.waitFor(login::isFinishing, 5000);
            Account account = app.getAccount();
            assertTrue(account.getIsThirdPartyLogin());
            assertEquals(platform[1], account.getMember().getNickname());
            // A third-party login must set both static flags on ReaderApplication, not only
            // isLoggedIn.
            assertTrue(ReaderApplication.isLoggedIn && ReaderApplication.isThirdPartyLogin);
        }
    }

    @Test
    public void aThirdPartyLoginThatFailedIsTriedAgain() throws Exception {
        Activity login = Host.launch(NewLoginActivity.class, new Intent());
        // The click goes to the parent of the labelled view, the same level as the children
        // clicked in the loop above.
        View qq = (View) Host.find(login.findViewById(R.id.ll_thirdlogin), "QQ").getParent();
        // With the server stopped, the click must end in the network-failure toast.
        NewsServer.stop();
        try {
            qq.performClick();
            Host.waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        } finally {
            // The server is restarted and stored back into Host.server in finally, so later steps
            // and tests reach a running server even if the wait fails.
            Host.server = NewsServer.start();
        }
        // The same button, clicked again once the server is back, must now complete the login.
        qq.performClick();
        Host.waitFor(login::isFinishing, 5000);
        assertEquals("QZone用户", app.getAccount().getMember().getNickname());
    }

    @Test
    public void resetAForgottenPasswordWithAnSmsCode() throws Exception {
        String phone = Members.newPhone();
        Members.register(phone, "secret1");
        Activity login = Host.launch(NewLoginActivity.class, new Intent());
        login.findViewById(R.id.newlogin_forget_password).performClick();
        Activity reset = Host.follow(Host.nextActivity(1000));
        assertEquals(DealForgetPWActivity.class, reset.getClass());
        type(reset, R.id.forget_phone, phone);
        reset.findViewById(R.id.forget_get_sms).performClick();
        type(reset, R.id.forget_sms_code, Members.smsCode(phone));
        type(reset, R.id.forget_new_password, "secret2");
        tap(reset, R.id.forget_ok, "密码重置成功，请登录");
        assertTrue(reset.isFinishing());

        // Logging in with the new password proves the reset reached the server.
        Members.login(phone, "secret2");
        assertEquals(phone, app.getAccount().getMember().getPhone());
    }

    @Test
    public void theAgreementLinkOpensTheProtocolPage() throws Exception {
        Activity login = Host.launch(NewLoginActivity.class, new Intent());
        login.findViewById(R.id.tv_protocol_html).performClick();
        Activity page = Host.follow(Host.nextActivity(1000));
        assertEquals(LinkWebViewActivity.class, page.getClass());
        ViewGroup frame = page.findViewById(R.id.fl_web_view);
        // The page activity places its WebView as the first child of fl_web_view and loads the
        // server's protocol page.
        assertEquals(NewsServer.BASE + "resources/other/protocol.html", shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl());
    }

    /**
     * Sets the field's text directly, without key events, which is enough for the screens to read
     * it on submit.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the view (once ButterKnife takes taps again) and waits for the toast. */
    static void tap(Activity screen, int id, final String toast) throws Exception {
        // Lets pending work finish before the click, then clears toasts so an older toast with the
        // same text cannot satisfy the wait.
        Host.idle();
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        Host.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }
}
