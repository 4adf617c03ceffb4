/*
 * Fixes ColumnAdapter's grid flag to true, so every cell uses the grid layout with the column's
 * icon drawn above its name.
 */
package com.galvovex.liangshanfabu.memberCenter.adapter;

import android.content.Context;

import com.galvovex.liangshanfabu.bean.Column;

import java.util.List;

/**
 * The member centre's first columns, as grid cells.
 */
public class ColumnGridAdapter extends ColumnAdapter {

    public ColumnGridAdapter(Context context, List<Column> columns) {
        super(context, columns, true);
    }
}
