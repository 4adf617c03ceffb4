/*
 * Each callback delivers one part: the sub-column list, a column name to hide the third level for,
 * or the live notices.
 */
package com.galvovex.liangshanfabu.home.view;

import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.home.bean.LiveNotivceModel;

import java.util.ArrayList;

/**
 * A column's extras: its sub-columns (the third level), and its upcoming live broadcasts.
 */
public interface ColumnDataView {
    void onThirdColumnsLoaded(ArrayList<Column> columns);

    void hideThirdColumn(String columnName);

    void onLiveNoticesLoaded(ArrayList<LiveNotivceModel> liveNotices);
}
