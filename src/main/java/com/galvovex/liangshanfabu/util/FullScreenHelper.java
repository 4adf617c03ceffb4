/*
 * Switches an activity into landscape fullscreen and back, restoring the window flag, requested
 * orientation and system UI visibility it found on entry. The state is static and shared by every
 * activity. A depth counter makes calls nest: only the first enterFullscreen saves and applies
 * settings, and only the matching last exitFullscreen restores them, so each enter must be paired
 * with one exit.
 */
package com.galvovex.liangshanfabu.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class FullScreenHelper {

    private static int originalOrientation;
    private static int originalSystemUiVisibility;
    private static int fullscreenDepth;
    private static boolean hadFullscreenFlag;

    private static boolean isFullscreenFlagSet(Activity activity) {
        return WindowManager.LayoutParams.FLAG_FULLSCREEN ==
                (activity.getWindow().getAttributes().flags & (WindowManager.LayoutParams.FLAG_FULLSCREEN));
    }

    public static void enterFullscreen(Activity activity) {
        // Stash original values only on the first of nested calls.
        if (++fullscreenDepth != 1 || activity == null) {
            return;
        }

        hadFullscreenFlag = isFullscreenFlagSet(activity);

        originalOrientation = activity.getRequestedOrientation();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            originalSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        }

        // Set fullscreen
        if (!hadFullscreenFlag) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    public static void exitFullscreen(Activity activity) {
        if (--fullscreenDepth != 0 || activity == null) {
            return;
        }

        // Reset original screen state.
        if (!hadFullscreenFlag) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        activity.setRequestedOrientation(originalOrientation);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            activity.getWindow().getDecorView().setSystemUiVisibility(originalSystemUiVisibility);
        }
    }
}
