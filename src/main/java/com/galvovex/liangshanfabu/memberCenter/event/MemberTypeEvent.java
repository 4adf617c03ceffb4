/*
 * Plain payload with a numeric code and a text field; receivers choose their reaction by the code
 * alone.
 */
package com.galvovex.liangshanfabu.memberCenter.event;

/**
 * A change the screens react to, by code: 2 the typeface changed, -108 ("暂停") list videos
 * must stop.
 */
public class MemberTypeEvent {
    public int code;
    public String content;

    public MemberTypeEvent(int code, String content) {
        this.code = code;
        this.content = content;
    }
}
