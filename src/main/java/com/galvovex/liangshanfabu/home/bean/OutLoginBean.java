/*
 * Logout notice object carrying one name, set through setName.
 */
package com.galvovex.liangshanfabu.home.bean;

/**
 * The notice that the member logged out.
 */
public class OutLoginBean {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
