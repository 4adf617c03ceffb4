/*
 * Holds app-wide display and network settings on one shared object. The constructor fills the
 * resource-driven fields and the saved image switch once, and updateNetwork refreshes isWifi
 * whenever a caller asks. Fields without a resource keep their defaults until something assigns
 * them.
 */
package com.galvovex.liangshanfabu.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;

import java.util.Arrays;
import java.util.List;

/**
 * App-wide display settings, read from the app's resources and the saved settings at start.
 */
public class DataManager {
    /** Whether the first-run guide is shown at all. */
    public boolean helpPageEnabled;
    /** 0: the splash image has no tap area and zooms while shown. */
    public int hotArea;
    public int backgroundColor;
    /** The logo over the home tabs, and whether the header shows its column buttons (not 0). */
    public String homeTopLogo = "";
    public int homeTopStyle;
    /** 0: a column of type "4003" shows the app toolbar over its list. */
    public int toolbarMode = 1;
    /** List rows: picture on the right, cards with margins, space between module cards. */
    public boolean isImageRight;
    public boolean isCardMode;
    public int cardMargin;
    public boolean newsItemHasMargin;
    public int newsItemMargin;
    public int itemSpace = 16;
    public float imageRatio = 0.56f;
    /** Read and unread title colours, and the row's meta texts in order (0 time, 1 comments, 2 reads, 3 source). */
    public int readTextColor;
    public int normalTextColor;
    /**
     * The default order is source, then time. Arrays.asList gives a fixed-size list, so replace
     * the list rather than adding to it.
     */
    public List<Integer> showOrder = Arrays.asList(3, 0);
    /** The third parties one can log in with: "QQ", "Wechat", "Sina". */
    public String[] thirdLoginTypes;
    /** Pictures load only on Wi-Fi when showImagesOnlyWiFi; isWifi follows the connection. */
    public boolean showImagesOnlyWiFi;
    public boolean isWifi;
    /** A live stream plays without the reader's "continue" tap. */
    public boolean autoPlay;

    public DataManager(ReaderApplication app) {
        helpPageEnabled = app.getResources().getBoolean(R.bool.help_page_enabled);
        hotArea = app.getResources().getInteger(R.integer.splash_hot_area);
        backgroundColor = app.getResources().getColor(R.color.card_bg_day);
        readTextColor = app.getResources().getColor(R.color.gray);
        normalTextColor = app.getResources().getColor(R.color.text_color_333);
        thirdLoginTypes = app.getResources().getStringArray(R.array.third_login_types);
        // the member centre's switch, as saved
        showImagesOnlyWiFi = app.getSharedPreferences("checkStateMsg", Context.MODE_PRIVATE).getBoolean("connState", false);
        // Sets isWifi at construction. The value stays as it is until updateNetwork runs again.
        updateNetwork(app);
    }

    public void updateNetwork(Context context) {
        // getActiveNetworkInfo returns null when there is no network, and the check below turns
        // that into false.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Mobile data, no connection, or a Wi-Fi link that is not yet connected all give false.
        isWifi = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
