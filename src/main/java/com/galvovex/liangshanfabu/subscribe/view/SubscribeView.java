/*
 * A single callback carrying the action, the account it concerns and the server's reply map.
 */
package com.galvovex.liangshanfabu.subscribe.view;

import com.galvovex.liangshanfabu.subscribe.bean.XYSelfMediaBean;

import java.util.HashMap;

/**
 * Hears how a subscribe ("Add") or unsubscribe ("Cancle") of a self-media account ended: the
 * server's reply, {"success": "true"} when it was done, or an empty map when the server could not
 * be reached.
 */
public interface SubscribeView {
    void onSubscribeResult(String action, XYSelfMediaBean.XYEntity entity, HashMap<String, String> result);
}
