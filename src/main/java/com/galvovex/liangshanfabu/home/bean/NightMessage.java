package com.galvovex.liangshanfabu.home.bean;

/**
 * The night mode changed.
 */
public class NightMessage {
}
