/*
 * A data holder filled by Gson from the answers reply. Fields are private with getters, and only
 * the like count can be changed afterwards, through setPariseCount.
 */
package com.galvovex.liangshanfabu.question.bean;

/**
 * A reader's question with its answer: who asked and when, who answered and when, the likes and
 * comments of the answer. filedId is the answer's id.
 */
public class QuestionAnwserBean {
    /**
     * The key under which PraiseStore records this answer's like.
     */
    private int filedId;
    private String question;
    private String author;
    private String authorIcon;
    private String displayTime;
    private String answer;
    private String answerer;
    private String answererIcon;
    private String answerTime;
    private int pariseCount;
    private int discussCount;

    public int getFiledId() {
        return filedId;
    }

    public String getQuestion() {
        return question;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorIcon() {
        return authorIcon;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswerer() {
        return answerer;
    }

    public String getAnswererIcon() {
        return answererIcon;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public int getPariseCount() {
        return pariseCount;
    }

    /**
     * The only setter, so a like can update the count shown and PraiseStore.save can record the
     * new value.
     */
    public void setPariseCount(int pariseCount) {
        this.pariseCount = pariseCount;
    }

    public int getDiscussCount() {
        return discussCount;
    }
}
