/*
 * Holds a member-service reply: a status code, a message and the member's profile. It is parsed
 * from JSON with Gson and is Serializable. The presenters call objectFromData on every
 * member-service reply and compare getCode with "1" before acting on it. The profile setters let
 * screens change the cached member in place after an edit.
 */
package com.galvovex.liangshanfabu.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

/**
 * The logged-in member, as the server's login reply gives it and the app caches it. code "1"
 * means the reply succeeded.
 */
public class Account implements Serializable {
    /**
     * Kept as a string. Callers use "1".equals(code), so a missing code counts as failure rather
     * than throwing.
     */
    private String code;
    private String msg;
    /**
     * Gson sets it only when the reply carries this key; otherwise it stays false.
     */
    private boolean isThirdPartyLogin;
    /**
     * Null when the reply has no member object. The presenters here read it only for a logged-in
     * account or after a code "1" reply.
     */
    private MemberEntity member;

    /**
     * Null when the text is not an account.
     */
    public static Account objectFromData(String str) {
        // Gson fills the private fields by name through reflection, so the field names must match
        // the reply's keys. Only malformed JSON is caught here; a null input also gives null from
        // Gson.
        try {
            return new Gson().fromJson(str, Account.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean getIsThirdPartyLogin() {
        return isThirdPartyLogin;
    }

    public MemberEntity getMember() {
        return member;
    }

    /**
     * Every profile value is kept as a string, score included. Gson reads JSON numbers into String
     * fields as well, and leaves absent keys null.
     */
    public static class MemberEntity implements Serializable {
        /**
         * The id that every presenter here sends as the uid parameter.
         */
        private String uid;
        private String userid;
        private String username;
        private String nickname;
        private String phone;
        private String email;
        private String head;
        private String sex;
        private String birthday;
        private String score;

        public String getUid() {
            return uid;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        /**
         * The member centre reads this from a fresh score reply and hands it to updateScore.
         */
        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
