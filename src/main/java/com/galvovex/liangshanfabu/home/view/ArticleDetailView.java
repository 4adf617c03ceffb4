package com.galvovex.liangshanfabu.home.view;

import com.galvovex.liangshanfabu.bean.Column;

import java.util.HashMap;

/**
 * A screen told the result of subscribing to a column: action "Add" or "Cancle", the reply's
 * fields ("success": "true") or null when the server gave none.
 */
public interface ArticleDetailView {
    void onSubscribeResult(String action, Column column, HashMap<String, String> result);
}
