package com.galvovex.liangshanfabu.home.bean;

/**
 * Event: the self-media subscriptions changed, lists redraw.
 */
public class ColumBean {
}
