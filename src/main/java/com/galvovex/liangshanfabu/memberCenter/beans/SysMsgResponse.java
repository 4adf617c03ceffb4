/*
 * Gson target for a page of system messages. list is null when the reply lacks that key, and
 * SysMsgPresenter turns that case into an empty page. Each entry carries only its text and a
 * display-time string.
 */
package com.galvovex.liangshanfabu.memberCenter.beans;

import java.util.List;

/**
 * One page of the member's system messages, as the member service lists them.
 */
public class SysMsgResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String content;
        private String displayTime;

        public String getContent() {
            return content;
        }

        public String getDisplayTime() {
            return displayTime;
        }
    }
}
