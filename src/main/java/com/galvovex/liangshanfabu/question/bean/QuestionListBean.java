package com.galvovex.liangshanfabu.question.bean;

import java.io.Serializable;

/**
 * A question in the Q&A lists.
 */
public class QuestionListBean implements Serializable {
    public int qid;
    public String title;
}
