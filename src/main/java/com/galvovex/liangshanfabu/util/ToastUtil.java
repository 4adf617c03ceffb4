/*
 * Shows a short toast using the application context, so the toast holds no activity.
 */
package com.galvovex.liangshanfabu.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
