/*
 * A single callback covers both kinds of change: action tells which one was tried and column which
 * column it was.
 */
package com.galvovex.liangshanfabu.home.view;

import com.galvovex.liangshanfabu.bean.Column;

import java.util.HashMap;

/**
 * Hears how a subscribe ("Add") or unsubscribe ("Cancle") of a column ended: the server's reply,
 * {"success": "true"} when it was done, or an empty map when the server could not be reached.
 */
public interface ArticleDetailView {
    void onSubscribeResult(String action, Column column, HashMap<String, String> result);
}
