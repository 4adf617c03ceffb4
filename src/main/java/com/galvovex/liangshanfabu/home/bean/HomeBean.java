/*
 * Empty Serializable type with no fields or methods.
 */
package com.galvovex.liangshanfabu.home.bean;

import java.io.Serializable;

public class HomeBean implements Serializable {

}
