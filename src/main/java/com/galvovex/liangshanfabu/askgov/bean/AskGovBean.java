package com.galvovex.liangshanfabu.askgov.bean;

import java.io.Serializable;

/**
 * A question put to a government office.
 */
public class AskGovBean implements Serializable {
}
