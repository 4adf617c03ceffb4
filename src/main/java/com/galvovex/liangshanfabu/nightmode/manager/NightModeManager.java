/*
 * Dims every screen while night mode is stored as on, by listening to activity lifecycle callbacks
 * once init has registered it. Each resume rereads the nightState flag from preferences and
 * applies or clears a translucent black foreground over the window. A screen therefore picks up
 * the current setting whenever it comes back.
 */
package com.galvovex.liangshanfabu.nightmode.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;

/**
 * Night mode: while "NightModeMsg.nightState" is on, each screen is dimmed as it shows.
 */
public class NightModeManager implements Application.ActivityLifecycleCallbacks {
    private static final NightModeManager instance = new NightModeManager();
    private Application application;

    public static NightModeManager getInstance() {
        return instance;
    }

    /**
     * Must run before any isNight call, since it sets application. Registering here is what makes
     * onActivityResumed fire.
     */
    public void init(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    private boolean isNight() {
        return application.getSharedPreferences("NightModeMsg", Context.MODE_PRIVATE).getBoolean("nightState", false);
    }

    /** Dims the shown screen now; the others follow "nightState" as they show. */
    public void enable(Activity activity) {
        dim(activity, true);
    }

    public void disable(Activity activity) {
        dim(activity, false);
    }

    /**
     * The overlay is black at alpha 110 of 255. View.setForeground needs API 23 (M), so below that
     * no screen is dimmed or undimmed.
     */
    private void dim(Activity activity, boolean night) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setForeground(
                    night ? new ColorDrawable(Color.argb(110, 0, 0, 0)) : null);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        dim(activity, isNight());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
