/*
 * Builds a NewsListAdapter2 from one Column, passing its id in both id slots along with its name
 * and a null last argument. The context must be an Activity, or the cast throws
 * ClassCastException.
 */
package com.galvovex.liangshanfabu.home.ui.adapter;

import android.app.Activity;
import android.content.Context;

import com.galvovex.liangshanfabu.bean.Column;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The list of a style-220 column (articles with their praise counts), whose rows
 * NewsListAdapter2 draws and routes.
 */
public class ColumnListAdapter extends NewsListAdapter2 {

    public ColumnListAdapter(Context context, ArrayList<HashMap<String, String>> data, Column column) {
        super((Activity) context, data, column.getColumnId(), column.getColumnName(), column.getColumnId(), column, null);
    }
}
