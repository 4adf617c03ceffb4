/*
 * Read-only accessors for an account's id, name, description and icon, with xyID given as an int.
 */
package com.galvovex.liangshanfabu.subscribe.bean;

/**
 * A self-media account as a search lists it. An account is a column (bean.Column is one): the
 * xyID is the column's id, the topic its name.
 */
public interface SelfMediaDetailBean {
    int getXyID();

    String getTopic();

    String getDescription();

    String getIcon();
}
