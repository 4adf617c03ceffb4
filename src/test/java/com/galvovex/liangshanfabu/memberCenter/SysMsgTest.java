/*
 * Tests the member centre's system messages column, which is reached from the home screen through
 * "Mine" and the first cell of the centre's grid. messagesIntent stops before starting the column
 * and returns its intent. One test follows that intent, and another runs its own short activity
 * lifecycle with it. rows counts only message rows. toBottom scrolls so the next page is
 * requested. A member with messages sees them in pages; without a login the empty state shows.
 */
package com.galvovex.liangshanfabu.memberCenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.core.glide.GlideUtil;
import com.galvovex.liangshanfabu.home.ui.ColumnFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The member centre's "系统消息" column: the member's system messages in pages. */
@RunWith(RobolectricTestRunner.class)
public class SysMsgTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts the app from Host's prepared state.
        Host.prepare();
    }

    private static Activity openMessages(String phone) throws Exception {
        // The column's title confirms the grid's first cell opened system messages.
        Activity screen = Host.follow(messagesIntent(phone));
        assertEquals("系统消息", ((TextView) screen.findViewById(R.id.tv_home_title)).getText().toString());
        return screen;
    }

    /** Starts the app, taps "Mine", then the system messages' cell (the first of the grid). */
    private static Intent messagesIntent(String phone) throws Exception {
        Activity home = Host.startApp();
        // A null phone leaves the app as a guest.
        if (phone != null) {
            Members.login(phone, "secret1");
        }
        home.findViewById(R.id.top_mine).performClick();
        final Activity centre = Host.follow(Host.nextActivity(3000));
        final AdapterView<?> grid = (AdapterView<?>) centre.findViewById(R.id.membercenter_group1);
        // The grid fills after the centre opens, so the test waits before clicking position 0.
        Host.waitFor(() -> grid.getCount() > 0, 5000);
        grid.performItemClick(null, 0, 0);
        return Host.nextActivity(1000);
    }

    private static int rows(ListView list) {
        // Header and footer views are not messages: 22 items with one header and one footer count
        // as 20.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static void toBottom(ListView list) {
        // At most 30 half-screen scrolls, stopping once the last item is visible; the idle call
        // between scrolls lets scroll-triggered loads start.
        for (int i = 0; i < 30 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight() / 2);
            Host.idle();
        }
    }

    @Test
    public void aMembersMessagesComeInPagesAndATapShowsOne() throws Exception {
        String phone = Members.newPhone();
        Members.register(phone, "secret1");
        Activity screen = openMessages(phone);
        final ListView list = (ListView) screen.findViewById(R.id.newslist_fragment);
        // The first page holds 20 rows, and the newest message, number 25, is among them.
        Host.waitFor(() -> rows(list) == 20, 5000);
        Host.waitForText(list, "系统通知25：客户端新版本上线，欢迎体验");

        toBottom(list);
        // Reaching the bottom loads the second page, bringing the total to 25; the next scroll
        // brings message 1 into view.
        Host.waitFor(() -> rows(list) == 25, 5000);
        toBottom(list);
        View row = Host.waitForText(list, "系统通知1：积分商城开放兑换");
        // The row found is the text view; its parent is the list row, which also holds the time.
        assertEquals("2026-11-01 09:00", ((TextView) ((View) row.getParent()).findViewById(R.id.time)).getText().toString());
        ((View) row.getParent()).performClick();
        // Tapping a row opens a MaterialDialog titled "通知" with the message's full text.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("通知", dialog.getTitleView().getText().toString());
        assertEquals("系统通知1：积分商城开放兑换", dialog.getContentView().getText().toString());
    }

    @Test
    public void anEmptyPageArrivingAfterTheScreenClosedIsDropped() throws Exception {
        Intent messages = messagesIntent(null);
        // The count taken before the screen exists, so a later rise must come from this screen's
        // request.
        int asked = Host.server.count("POST /app_if/member/messages");
        // The screen is created and destroyed at once, before its first page can answer.
        Robolectric.buildActivity(ColumnFragmentActivity.class, messages).create().start().resume().pause().stop().destroy();
        // Waits until the request reached the server and GlideUtil's OkHttp client has no running
        // calls, so the reply has come back after the screen closed.
        Host.waitFor(() -> Host.server.count("POST /app_if/member/messages") > asked
                && GlideUtil.getOkHttpClient().dispatcher().runningCallsCount() == 0, 5000);
        // Delivered callbacks run here; the test passes if handling the late empty page does not
        // crash.
        Host.idle();
    }

    @Test
    public void noMessagesShowTheEmptyState() throws Exception {
        Activity screen = openMessages(null);
        Host.waitForText(screen.findViewById(R.id.myquiz_prepare_ll), "暂时无消息内容");
        // No message rows at all, only the empty-state text.
        assertEquals(0, rows((ListView) screen.findViewById(R.id.newslist_fragment)));
    }
}
