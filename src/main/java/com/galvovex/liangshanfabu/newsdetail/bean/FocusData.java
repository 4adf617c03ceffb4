package com.galvovex.liangshanfabu.newsdetail.bean;

import java.io.Serializable;

/**
 * A slide of an article's focus (banner) pictures.
 */
public class FocusData implements Serializable {
}
