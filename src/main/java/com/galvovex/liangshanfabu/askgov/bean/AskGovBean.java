package com.galvovex.liangshanfabu.askgov.bean;

import com.galvovex.liangshanfabu.home.bean.InteractionBean;

/**
 * A question put to a government office.
 */
public class AskGovBean extends InteractionBean {
}
