/*
 * Callbacks for a list screen: rows as string-keyed maps, the end of the list, and messages.
 */
package com.galvovex.liangshanfabu.newsdetail.listener;

import java.util.ArrayList;
import java.util.HashMap;

public interface ListDataView {

    void showList(ArrayList<HashMap<String, String>> list);

    void onListEnd();

    void showMessage(String msg);

}
