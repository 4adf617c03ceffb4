/*
 * A Serializable question entry passed between screens as an Intent extra; qid and title are
 * public, and the rest are read through getters.
 */
package com.galvovex.liangshanfabu.question.bean;

import java.io.Serializable;

/**
 * A question in the Q&A lists: its title and picture, how many follow it and have asked, whether
 * it is closed, and its group.
 */
public class QuestionListBean implements Serializable {
    /**
     * Sent as the qid parameter when QuestionDetailActivity asks for answers.
     */
    public int qid;
    public String title;
    private String firstImageUrl;
    private int attentions;
    private int questionCounts;
    private boolean questionClosed;
    private String group;

    public String getTitle() {
        return title;
    }

    public String getFirstImageUrl() {
        return firstImageUrl;
    }

    public int getAttentions() {
        return attentions;
    }

    public int getQuestionCounts() {
        return questionCounts;
    }

    public boolean isQuestionClosed() {
        return questionClosed;
    }

    public String getGroup() {
        return group;
    }
}
