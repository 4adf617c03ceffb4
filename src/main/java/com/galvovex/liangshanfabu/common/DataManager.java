package com.galvovex.liangshanfabu.common;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;

/**
 * App-wide display settings, read from the app's resources at start.
 */
public class DataManager {
    /** Whether the first-run guide is shown at all. */
    public boolean helpPageEnabled;
    /** 0: the splash image has no tap area and zooms while shown. */
    public int hotArea;
    public int backgroundColor;
    /** The third parties one can log in with: "QQ", "Wechat", "Sina". */
    public String[] thirdLoginTypes;
    /** Pictures load only on Wi-Fi when showImagesOnlyWiFi; isWifi follows the connection. */
    public boolean showImagesOnlyWiFi;
    public boolean isWifi;

    public DataManager(ReaderApplication app) {
        helpPageEnabled = app.getResources().getBoolean(R.bool.help_page_enabled);
        hotArea = app.getResources().getInteger(R.integer.splash_hot_area);
        backgroundColor = app.getResources().getColor(R.color.card_bg_day);
        thirdLoginTypes = app.getResources().getStringArray(R.array.third_login_types);
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
