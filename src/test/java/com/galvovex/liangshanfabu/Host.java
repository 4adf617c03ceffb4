/*
 * Test harness for Robolectric. The usual order is prepare, which resets statics, the server's
 * records and the running task, then launchSplash, or startApp, which runs both and reaches home.
 * Tests then move on with nextActivity and follow, and read screens with find, texts and
 * waitForText. Every wait goes through idle, which drains the main looper and starts queued
 * services. The polling helpers take intents out of Robolectric's queues, so each started activity
 * or service is seen once.
 */
package com.galvovex.liangshanfabu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import cn.smssdk.SMSSDK;
import newsserver.NewsServer;

/**
 * Plays Android's part around the app under Robolectric: starts the news-server stand-in, runs
 * the services and activities the app starts, and idles the main looper while real threads
 * (network, timers) finish their work.
 */
public class Host {
    /**
     * launchSplash answers with one PERMISSION_GRANTED per entry, so adding a permission here
     * needs one more grant there.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION};
    private static final Class<? extends Activity> SPLASH = com.galvovex.liangshanfabu.welcome.ui.SplashActivity.class;
    /**
     * Replaced on each prepare. Tests read request counts from it, as in server.count("POST
     * /app_if/saveActivity").
     */
    public static NewsServer server;

    /** Call before the first screen. Each test is a fresh process: the app's singletons go. */
    public static void prepare() throws Exception {
        server = NewsServer.start();
        for (Class<?> type : new Class<?>[]{com.galvovex.liangshanfabu.core.cache.CacheManager.class,
                com.galvovex.liangshanfabu.welcome.api.ColumnApi.class,
                com.galvovex.liangshanfabu.core.network.http.HttpClient.class,
                com.galvovex.liangshanfabu.util.ColumnCache.class,
                com.galvovex.liangshanfabu.util.EventSubmitUtil.class,
                com.galvovex.liangshanfabu.db.ArticleDbHelper.class,
                com.galvovex.liangshanfabu.newsdetail.api.NewsDetailApi.class,
                com.galvovex.liangshanfabu.share.ShareHelper.class,
                com.galvovex.liangshanfabu.campaign.api.ActivityApi.class}) {
            // Nulls the static field named instance in each class, so singletons built earlier are
            // rebuilt against this test's server.
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
        // The server's route classes keep events, subscriptions and sign-ups in statics. Clearing
        // them keeps counts and lookups to this test only.
        newsserver.HomeRoutes.events.clear();
        newsserver.SubscribeRoutes.subscriptions.clear();
        newsserver.DetailRoutes.events.clear();
        newsserver.LiveRoutes.clear();
        newsserver.InteractionRoutes.reset();
        // ButterKnife's click debounce is re-armed by a main-looper post that a finished test never runs
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // EventBus.getDefault builds a new instance when the field is null, which drops
        // subscribers left by earlier activities.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ((List<?>) ReflectionHelpers.getStaticField(SMSSDK.class, "handlers")).clear();
        // Login state lives in statics, so every test starts logged out.
        ReaderApplication.isLoggedIn = false;
        ReaderApplication.isThirdPartyLogin = false;
        Application app = RuntimeEnvironment.getApplication();
        // Code that reads the running tasks sees one task with the splash on top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, "com.galvovex.liangshanfabu.welcome.ui.SplashActivity");
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }

    /** Launches the app as the launcher does and answers its permission request with "allow". */
    public static Activity launchSplash() throws Exception {
        // ACTION_MAIN with CATEGORY_LAUNCHER is the intent the launcher sends.
        Activity splash = launch(SPLASH, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Grants through the shadow first so permission checks report granted. Then the result
        // goes to the splash with request code 1.
        shadowOf(splash.getApplication()).grantPermissions(PERMISSIONS);
        int granted = PackageManager.PERMISSION_GRANTED;
        splash.onRequestPermissionsResult(1, PERMISSIONS, new int[]{granted, granted, granted, granted});
        return splash;
    }

    /**
     * From the launcher to the home screen of a returning reader (guide seen, consent given):
     * the splash loads its config from the server stand-in and is skipped.
     */
    public static Activity startApp() throws Exception {
        prepare();
        Application app = RuntimeEnvironment.getApplication();
        // commit rather than apply, so both values are written before the splash reads them.
        app.getSharedPreferences("helpMsg", 0).edit().putBoolean("helpShown", true).commit();
        app.getSharedPreferences("appPrefs", 0).edit().putString("hisf", "true").commit();
        final Activity splash = launchSplash();
        final View skip = splash.findViewById(R.id.btnSplashSkip);
        // Up to 10 s of real time, idling the looper while the config request runs.
        waitFor(() -> skip.getVisibility() == View.VISIBLE, 10000);
        skip.performClick();
        // nextActivity takes the intent the skip started, and follow builds that activity.
        return follow(nextActivity(5000));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and visible. idle then runs work posted
        // during them and any services they started.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Runs what is due on the main looper and starts the services the app asked for. */
    public static void idle() {
        Application app = RuntimeEnvironment.getApplication();
        // The cap of 20 rounds ends a chain of services that each start another. Any intents left
        // over stay queued.
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedService removes the intent from the queue, so each service starts only
            // once.
            Intent service = shadowOf(app).getNextStartedService();
            if (service == null) {
                return;
            }
            startService(service);
        }
    }

    @SuppressWarnings("unchecked")
    private static void startService(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // Created and then given onStartCommand with flags 0 and startId 1, as for a first
            // start.
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles until the condition holds, for at most timeoutMillis of real time. */
    public static void waitFor(Callable<Boolean> condition, long timeoutMillis) throws Exception {
        // The deadline is wall-clock time, so background threads keep working while the looper is
        // idled between 20 ms sleeps.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            // The deadline is checked after the condition, so a timeout of 0 still runs idle and
            // tests the condition once.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Waits for the app to start an activity and returns its intent. */
    public static Intent nextActivity(long timeoutMillis) throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda hand out the intent it found.
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll removes an intent from the queue, so a skipped permission request is gone
            // for later calls too.
            found[0] = shadowOf(app).getNextStartedActivity();
            // the system's permission dialog: the tests answer it themselves
            return found[0] != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(found[0].getAction());
        }, timeoutMillis);
        return found[0];
    }

    /** Starts the activity the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Intent intent) throws Exception {
        // The intent must name an explicit component, otherwise getComponent returns null and this
        // line throws.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** The latest dialog, laid out and drawn as the screen shows it (StartApp draws screens so). */
    @SuppressWarnings("unchecked")
    public static <T extends Dialog> T shownDialog() {
        idle();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // 720 px wide exactly and up to 1280 px tall. Layout uses the measured size, and drawing
        // into a throwaway bitmap runs the draw pass.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return (T) ShadowDialog.getLatestDialog();
    }

    /** The first visible view under root that shows exactly this text, or null. */
    public static View find(View root, String text) {
        // A hidden view hides its whole subtree, and both INVISIBLE and GONE stop the search.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only the whole text matches: searching for 报名 misses a view showing 报名中.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // Depth-first in child order, so the first match in layout order wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until root shows the text, and returns the view that shows it. */
    public static View waitForText(final View root, final String text) throws Exception {
        waitFor(() -> find(root, text) != null, 10000);
        // Searched again because the lambda passed to waitFor only reports a boolean.
        return find(root, text);
    }

    /** The texts a view shows, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Same visibility rule as find. Empty TextViews add nothing, so the list holds only shown
        // text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
