package com.galvovex.liangshanfabu.subscribe.view;

import com.galvovex.liangshanfabu.subscribe.bean.XYSelfMediaBean;

import java.util.HashMap;

/**
 * A screen told the result of subscribing to a self-media account: action "Add" or "Cancle",
 * the reply's fields ("success": "true") or null when the server gave none.
 */
public interface SubscribeView {
    void onSubscribeResult(String action, XYSelfMediaBean.XYEntity entity, HashMap<String, String> result);
}
