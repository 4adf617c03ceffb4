/*
 * Holds the fields a government question adds to InteractionBean, readable only through getters.
 * The submit screen reads the title and file id inherited from InteractionBean together with the
 * content and group id kept here.
 */
package com.galvovex.liangshanfabu.askgov.bean;

import com.galvovex.liangshanfabu.home.bean.InteractionBean;

/**
 * A question put to a government office: its text, its page, its group, its state ("0", "1", "6"
 * still editable, "5" answered) and the asker's evaluation of the answer (0 none yet).
 */
public class AskGovBean extends InteractionBean {
    private String content;
    private String theContentUrl;
    private int groupId;
    /**
     * A string code, so compare it with equals, not ==.
     */
    private String currentStatus;
    private int evaluation;

    public String getContent() {
        return content;
    }

    public String getTheContentUrl() {
        return theContentUrl;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public int getEvaluation() {
        return evaluation;
    }
}
