/*
 * Tests the in-app link page, which shows the address in its URL extra, and the launch cover.
 * Pages come either from a list row or from an intent built by hand, and the shadow WebView's
 * recorded loads, history and go-back calls stand for what the page did. Vote and invitation pages
 * depend on the login state, set up through Members before launch.
 */
package com.galvovex.liangshanfabu.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.core.cache.CacheManager;
import com.galvovex.liangshanfabu.memberCenter.Members;
import com.galvovex.liangshanfabu.memberCenter.ui.CoverNewsActivity;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import newsserver.NewsServer;

/** The in-app web page of links, votes and invitations, and the launch cover. */
@RunWith(RobolectricTestRunner.class)
public class LinkPageTest {

    /**
     * The link page and the cover hold their WebView in different frames, so the frame id is
     * passed in.
     */
    private static WebView web(Activity page, int frame) {
        return (WebView) ((FrameLayout) page.findViewById(frame)).getChildAt(0);
    }

    @Test
    public void aLinkRowsPageSharesWalksBackAndCloses() throws Exception {
        Intent row = Articles.tapRow(Host.startApp(), "外链：市政府门户网站");
        Activity page = Host.follow(row);
        // the camera is allowed (Host.PERMISSIONS): the page asks for recording
        assertTrue(Arrays.asList(shadowOf(page).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        WebView web = web(page, R.id.fl_web_view);
        // The row's page starts at the address the related-list test saw for id 1008.
        assertEquals(NewsServer.BASE + "other/web_column.html", shadowOf(web).getLastLoadedUrl());
        // History is built by hand with pushEntryToHistory, two entries so the first back has a
        // page to return to.
        shadowOf(web).pushEntryToHistory(NewsServer.BASE + "other/web_column.html");
        // An in-page link loads in the same WebView rather than opening a new screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, NewsServer.BASE + "other/web_more.html");
        assertEquals(NewsServer.BASE + "other/web_more.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(NewsServer.BASE + "other/web_more.html");

        Articles.click(page.findViewById(R.id.img_share));
        // Sharing starts a chooser, and its EXTRA_INTENT is the send intent; the text is title, a
        // space and the first address, not the page now shown.
        Intent send = Host.nextActivity(3000).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("外链：市政府门户网站 " + NewsServer.BASE + "other/web_column.html", send.getStringExtra(Intent.EXTRA_TEXT));

        Articles.click(page.findViewById(R.id.img_back));
        // The first back goes back in the WebView's history and keeps the screen.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(!page.isFinishing());
        Articles.click(page.findViewById(R.id.img_back));
        // The second back finishes the screen.
        assertTrue(page.isFinishing());

        // A fresh page from the same row: close finishes it at once, whatever its history.
        page = Host.follow(row);
        Articles.click(page.findViewById(R.id.img_close));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aVotePageAsksALoggedOutReaderToLogIn() throws Exception {
        Host.startApp();
        // The address ends in uid with no value; once logged in, the screen appends the userid and
        // &dev= with the androidId, e.g. userid 42 gives vType=0&uid42&dev= followed by the id.
        Intent vote = new Intent().putExtra("URL", NewsServer.BASE + "vote/vote.html?vType=0&uid")
                .putExtra("title", "投票").putExtra("isHasShare", true);
        // as Android does, a screen that finishes while it is created goes straight to onDestroy
        ActivityController<LinkWebViewActivity> page = Robolectric.buildActivity(LinkWebViewActivity.class, vote).create();
        assertTrue(page.get().isFinishing());
        // A logged-out reader gets no WebView at all.
        assertEquals(0, ((FrameLayout) page.get().findViewById(R.id.fl_web_view)).getChildCount());
        assertEquals("请登录后再进行投票", ShadowToast.getTextOfLatestToast());
        assertEquals(NewLoginActivity.class.getName(), Host.nextActivity(3000).getComponent().getClassName());
        // The half-created controller is destroyed before the second launch.
        page.destroy();

        // A fresh number is registered and logged in so the same intent now passes the login
        // check.
        String phone = Members.newPhone();
        Members.register(phone, "secret1");
        Members.login(phone, "secret1");
        page = Robolectric.buildActivity(LinkWebViewActivity.class, vote).setup();
        String userid = ReaderApplication.getInstance().getAccount().getMember().getUserid();
        assertEquals(NewsServer.BASE + "vote/vote.html?vType=0&uid" + userid + "&dev=" + ReaderApplication.getInstance().androidId,
                shadowOf(web(page.get(), R.id.fl_web_view)).getLastLoadedUrl());
        page.pause().stop().destroy();
        // Destroying the screen empties the frame of its WebView.
        assertEquals(0, ((FrameLayout) page.get().findViewById(R.id.fl_web_view)).getChildCount());
    }

    @Test
    public void theInvitePageFetchesTheInviteCodeAndSharesIt() throws Exception {
        Host.startApp();
        String phone = Members.newPhone();
        Members.register(phone, "secret1");
        Members.login(phone, "secret1");
        ReaderApplication app = ReaderApplication.getInstance();
        String userid = app.getAccount().getMember().getUserid();
        Intent invite = new Intent().putExtra("URL", app.amucUrl + "invite/inviteIndex.html?uid=" + userid + "&deviceID=" + app.androidId);
        // The count before launch makes the wait below see only this launch's request.
        int asked = Host.server.count("POST /app_if/member/inviteCode");
        Activity page = Host.launch(LinkWebViewActivity.class, invite);
        Host.waitFor(() -> Host.server.count("POST /app_if/member/inviteCode") == asked + 1, 5000);
        // The code is fetched from the server directly, keyed by uid rather than userid, to
        // compare with what the page shows.
        String code = Articles.get("member/inviteCode?uid=" + app.getAccount().getMember().getUid());
        // the server counts the request before the page has its answer
        Host.waitFor(() -> String.valueOf((Object) ReflectionHelpers.getField(page, "title")).contains(code), 5000);
        Articles.click(page.findViewById(R.id.img_share));
        Intent send = Host.nextActivity(3000).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text starts with the nickname, the invitation wording, the code and a space.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                app.getAccount().getMember().getNickname() + "邀请您下载示例新闻客户端，邀请码为" + code + " "));
        // This link finishes the invite page.
        shadowOf(web(page, R.id.fl_web_view)).getWebViewClient().shouldOverrideUrlLoading(web(page, R.id.fl_web_view), "jihuochenggong:///");
        assertTrue(page.isFinishing());
    }

    @Test
    public void theLaunchCoverShowsTheCachedConfigsPictureOrPage() throws Exception {
        // Starting the app first puts the config in the cache the cover reads.
        Host.startApp();
        Activity cover = Host.launch(CoverNewsActivity.class, new Intent());
        // The default cached config shows the picture and hides the web view.
        assertEquals(View.VISIBLE, cover.findViewById(R.id.covernews_image).getVisibility());
        assertEquals(View.GONE, cover.findViewById(R.id.covernews_webview).getVisibility());
        Articles.click(cover.findViewById(R.id.covernews_back));
        assertTrue(cover.isFinishing());

        CacheManager cache = CacheManager.get(cover);
        // The cached config is rewritten under the same key with pageType 1 and a pageUrl, which
        // switches the cover to a web page.
        JsonObject config = JsonParser.parseString(cache.getAsString("cache_config_appID_" + ReaderApplication.appId)).getAsJsonObject();
        config.addProperty("pageType", 1);
        config.addProperty("pageUrl", NewsServer.BASE + "other/web_column.html");
        cache.put("cache_config_appID_" + ReaderApplication.appId, config.toString());
        // The cover launched again reads the rewritten config and loads that page.
        cover = Host.launch(CoverNewsActivity.class, new Intent());
        assertEquals(View.GONE, cover.findViewById(R.id.covernews_image).getVisibility());
        assertEquals(View.VISIBLE, cover.findViewById(R.id.covernews_webview).getVisibility());
        assertEquals(NewsServer.BASE + "other/web_column.html", shadowOf(web(cover, R.id.covernews_webview)).getLastLoadedUrl());
    }
}
