/*
 * Passes its arguments on to NewsListAdapter2, taking the column id from column, which must
 * therefore not be null.
 */
package com.galvovex.liangshanfabu.home.ui.adapter;

import android.app.Activity;
import android.content.Context;

import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.liangshanfabu.util.ListLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The list of a style-214 column, whose rows NewsListAdapter2 draws and routes.
 */
public class GridColumnAdapter extends NewsListAdapter2 {

    public GridColumnAdapter(Context context, ArrayList<HashMap<String, String>> data, int parentColumnId,
                             String parentColumnName, int topNum, int pageOffset, int columnStyle, Column column,
                             NewsColumnListFragment fragment, ListLoadListener clickHandler) {
        // The context is cast to Activity, so a non-Activity context fails here with
        // ClassCastException. pageOffset, column.getColumnId() and columnStyle go in that order,
        // so swapping the int arguments would shift values silently.
        super((Activity) context, data, parentColumnId, parentColumnName, pageOffset, column.getColumnId(), columnStyle, column,
                fragment, clickHandler);
    }
}
