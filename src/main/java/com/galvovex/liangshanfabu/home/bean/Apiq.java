/*
 * Reads the base address from the app_global_address string resource when Apiq first loads, so
 * ReaderApplication.getInstance() must already be set by then.
 */
package com.galvovex.liangshanfabu.home.bean;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;

public class Apiq {
    public static final String HOME_URL = ReaderApplication.getInstance().getResources().getString(R.string.app_global_address);
}
