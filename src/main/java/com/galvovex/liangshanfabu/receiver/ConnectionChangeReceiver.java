/*
 * Runs on each connectivity broadcast. It first passes the context to the data manager's
 * updateNetwork, and only then toasts a warning when InfoHelper reports no network. A broadcast
 * while connected just updates the state silently.
 */
package com.galvovex.liangshanfabu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvovex.liangshanfabu.ReaderApplication;

import com.galvovex.liangshanfabu.util.ToastUtil;
import com.galvovex.mobile.common.InfoHelper;

/**
 * Follows the connection (Wi-Fi or not) and tells the user when the network goes away.
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ReaderApplication.getInstance().dataManager.updateNetwork(context);
        if (!InfoHelper.checkNetWork(context)) {
            ToastUtil.show(context, "网络不可用，请检查网络设置");
        }
    }
}
