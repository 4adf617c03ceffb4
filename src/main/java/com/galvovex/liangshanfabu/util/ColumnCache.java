package com.galvovex.liangshanfabu.util;

import com.galvovex.liangshanfabu.ReaderApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the reader did in the columns during this run: the column shown last, and a record per
 * article opened ("comeIn") or shared ("forward"), as "action articleId column".
 */
public class ColumnCache {
    private static ColumnCache instance;
    private final ReaderApplication app;
    private int currentColumnId;
    private final List<String> records = Collections.synchronizedList(new ArrayList<String>());

    private ColumnCache(ReaderApplication app) {
        this.app = app;
    }

    public static synchronized ColumnCache getInstance(ReaderApplication app) {
        if (instance == null) {
            instance = new ColumnCache(app);
        }
        return instance;
    }

    public void setCurrentColumn(int columnId) {
        currentColumnId = columnId;
        ReaderApplication.currentColumnId = String.valueOf(columnId);
    }

    public void addRecord(String articleId, String fullNodeName) {
        records.add("comeIn " + articleId + " " + fullNodeName);
    }

    public void recordForward(String articleId, String fullNodeName) {
        records.add("forward " + articleId + " " + fullNodeName);
    }
}
