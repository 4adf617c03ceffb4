/*
 * Empty class with no fields or methods.
 */
package com.galvovex.liangshanfabu.home.bean;

public class Newss {
}
