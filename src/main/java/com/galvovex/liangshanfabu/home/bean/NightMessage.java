package com.galvovex.liangshanfabu.home.bean;

/**
 * The night-mode state a screen holds.
 */
public class NightMessage {
}
