/*
 * Serializable notice of one upcoming broadcast, plus LiveNotivceResponse, the wrapper that
 * ColumnListPresenter.loadByColumn parses the server's JSON into.
 */
package com.galvovex.liangshanfabu.home.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An upcoming live broadcast: fileId is the broadcast's id (SeeLiving.fileId).
 */
public class LiveNotivceModel implements Serializable {
    public int fileId;
    public String title;
    public String startTime;

    public int getFileId() {
        return fileId;
    }

    public static class LiveNotivceResponse {
        /**
         * Null when the JSON has no list; loadByColumn checks for this.
         */
        public ArrayList<LiveNotivceModel> list;
    }
}
