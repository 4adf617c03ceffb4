package com.galvovex.liangshanfabu.newsdetail.bean;

import java.io.Serializable;

/**
 * A live broadcast's counts.
 */
public class CountsBean implements Serializable {
}
