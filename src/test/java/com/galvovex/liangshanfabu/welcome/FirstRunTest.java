/*
 * Robolectric tests of a first run. Each test starts from Host.prepare, launches the splash, waits
 * for its skip button and skips. The activity that follows is kept in next for the test to drive.
 * From there the tests go through the guide to home, then the consent pop-up, its two agreement
 * links, and accepting or declining. Accepting leaves "true" under the preference key "hisf".
 */
package com.galvovex.liangshanfabu.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.XyActivity;
import com.galvovex.liangshanfabu.activity.HelpActivity;
import com.galvovex.liangshanfabu.home.ui.HomeActivity;
import com.galvovex.liangshanfabu.memberCenter.ui.ZCActivity;
import com.galvovex.liangshanfabu.util.PreferenceUtil;
import com.galvovex.liangshanfabu.welcome.ui.FirstpopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import newsserver.NewsServer;

/** The first run: the guide, then the consent pop-up with its two pages, then home. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    /**
     * The activity started after skipping the splash; on a first run this is the guide,
     * HelpActivity.
     */
    private Activity next;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        final Activity splash = Host.launchSplash();
        final View skip = splash.findViewById(R.id.btnSplashSkip);
        // Waits up to 10 seconds for the splash to finish loading and show skip.
        Host.waitFor(() -> skip.getVisibility() == View.VISIBLE, 10000);
        skip.performClick();
        next = Host.follow(Host.nextActivity(5000));
    }

    @Test
    public void theGuideLeadsOnToHome() throws Exception {
        assertEquals(HelpActivity.class, next.getClass());
        View enter = next.findViewById(R.id.help_enter);
        // The enter button stays hidden until the pager reaches its last page.
        assertEquals(View.GONE, enter.getVisibility());
        ViewPager pager = next.findViewById(R.id.help_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(HomeActivity.class.getName(), Host.nextActivity(1000).getComponent().getClassName());
        // Leaving the guide finishes it, so back does not return to it.
        assertTrue(next.isFinishing());
    }

    @Test
    public void consentShowsOnceAndItsLinksOpenTheAgreementPages() throws Exception {
        next.findViewById(R.id.help_enter).performClick();
        Activity home = Host.follow(Host.nextActivity(1000));
        // Without stored consent, the first home screen finishes at once and the consent pop-up
        // follows it.
        assertTrue(home.isFinishing());
        FirstpopActivity consent = (FirstpopActivity) Host.follow(Host.nextActivity(1000));

        TextView text = consent.findViewById(R.id.dy);
        // The text holds two ClickableSpans: index 0 opens the user agreement, index 1 the privacy
        // page.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        Activity agreement = Host.follow(Host.nextActivity(1000));
        assertEquals(XyActivity.class, agreement.getClass());
        assertEquals(NewsServer.BASE + "other/protocol.html", loadedUrl(agreement));
        links[1].onClick(text);
        Activity privacy = Host.follow(Host.nextActivity(1000));
        assertEquals(ZCActivity.class, privacy.getClass());
        assertEquals(NewsServer.BASE + "other/privacy.html", loadedUrl(privacy));

        consent.findViewById(R.id.tv_ok).performClick();
        // Accepting stores "true" under "hisf". A new home screen then starts and stays, and the
        // pop-up finishes.
        assertEquals("true", PreferenceUtil.get(consent, "hisf", null));
        home = Host.follow(Host.nextActivity(1000));
        assertFalse(home.isFinishing());
        assertTrue(consent.isFinishing());
    }

    @Test
    public void declineStoresNoConsentAndOpensNoHome() throws Exception {
        next.findViewById(R.id.help_enter).performClick();
        Host.follow(Host.nextActivity(1000));
        FirstpopActivity consent = (FirstpopActivity) Host.follow(Host.nextActivity(1000));
        consent.findViewById(R.id.tv_cancel).performClick();
        Host.idle();
        // Checks only that "true" was not stored; the key may be absent or hold anything else.
        assertFalse("true".equals(PreferenceUtil.get(consent, "hisf", null)));
        // nothing was started but the system's permission dialog of the splash
        for (Intent started; (started = shadowOf(consent.getApplication()).getNextStartedActivity()) != null; ) {
            // Drains every intent started so far. Each must be the permission request that
            // Activity.requestPermissions starts from the splash, so no home was opened.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
        assertTrue(consent.isFinishing());
    }

    /**
     * Expects the page's WebView as the first child of fl_about_us, and returns the URL
     * Robolectric recorded as last loaded into it.
     */
    private static String loadedUrl(Activity page) {
        ViewGroup container = page.findViewById(R.id.fl_about_us);
        return shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl();
    }
}
