/*
 * The process-wide Application object. Many of its public static and instance fields act as shared
 * global state, reached through getInstance(). onCreate sets up analytics, Umeng, Glide over
 * OkHttp, the version name, the login flags taken from the cached account, the saved typeface, the
 * subscribed media list, the current city, the location helper, the server URLs, the data manager,
 * night mode, the Sugar ORM context and the file downloader. The subscribed media list is read
 * from the CacheManager key "subscribeCats" at startup and written back on low memory, trim,
 * terminate and exit. getResources pins the font scale to 1 for all text.
 */
package com.galvovex.liangshanfabu;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.galvovex.liangshanfabu.common.DataManager;
import com.galvovex.liangshanfabu.common.FileUtil;
import com.galvovex.liangshanfabu.common.PreferenceUtil;
import com.galvovex.liangshanfabu.base.AppManager;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.core.cache.CacheManager;
import com.galvovex.liangshanfabu.core.glide.GlideUtil;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.nightmode.manager.NightModeManager;
import com.galvovex.liangshanfabu.subscribe.bean.XYSelfMediaBean;
import com.galvovex.liangshanfabu.util.CacheHelper;
import com.galvovex.liangshanfabu.util.LocationUtil;
import com.galvovex.liangshanfabu.util.LogUtils;
import com.galvovex.liangshanfabu.util.StartupHelper;
import com.galvovex.liangshanfabu.util.TaskSubmitUtil;
import com.galvovex.liangshanfabu.welcome.beans.ConfigResponse;
import com.liulishuo.filedownloader.FileDownloader;
import com.orm.SugarContext;
import com.shuwen.analytics.Analytics;
import com.shuwen.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ReaderApplication extends Application {
    public static ArrayList<Column> columns;
    public static String liveShare = "";
    public static String currentCity;
    public static String savedCity;
    public static String ipAddress;
    private static String logTag = "ReaderApplication";
    public static String versionName;
    public static String currentColumnId = "0";
    /**
     * Part of the cached account key: with the default of 1, getAccount reads "login_siteID_1".
     */
    public static int siteId = 1;
    public static String appId = "";
    public static ReaderApplication instance;
    public static int textSize;
    public static boolean isFirstLaunch;
    public static String searchKeyword = "";
    /** Whether the logged-in member came through a third party: the profile is not theirs to edit. */
    public static boolean isThirdPartyLogin;
    /** Whether a member is logged in (the only login flag). */
    public static boolean isLoggedIn;
    /** The first home tab's name. */
    public static String firstTabName;
    public static boolean isReady;
    public static long lastUpdateTime;
    public String amucUrl;
    public HashSet<Integer> readArticleIds = new HashSet<>();
    public HashSet<Integer> collectedIds = new HashSet<>();
    public String dataVersion;
    public String appKey;
    public String paikeGroupId;
    public String androidId;
    public String phoneNo;
    public String articleShare;
    public String activityShare;
    public String specialShare;
    /**
     * Null until onCreate creates it.
     */
    public HashMap<String, ArrayList<HashMap<String, String>>> articleCache = null;
    public String subjectShare;
    public String qaShare;
    public String ssoApiUrl;
    public int unreadCount = 0;
    public String baoliaoGroupId;
    public int retryCount = 0;
    public String cacheDir;
    public String serverAddress = null;
    public String apiUrl = null;
    public String serverUrl = null;
    public String baseUrl;
    public String weatherUrl = "";
    public String mediaPath;
    public String videoShare;
    public String rssUrl = null;
    public String templateUrl = "";
    /**
     * Null until onCreate creates it.
     */
    public ArrayList<View> viewList = null;
    public String configVersion = "0";
    public String title = "";
    public int screenWidth = 0;
    public int screenHeight = 0;
    public ConfigResponse.SiteConfig siteConfig;
    public DataManager dataManager;
    public String picShare;
    public String dataVersionDefault = "";
    public ArrayList<Column> allColumns = new ArrayList<>();
    public Column selectedColumn;
    public Column defaultColumn;
    public List<Column> subscribedColumns = new ArrayList<>();
    public List<XYSelfMediaBean.XYEntity> subscribeMedia = new ArrayList<>();
    public LocationUtil locationUtil;
    public Column homeColumn;
    public int canRead;
    public int paperPeriods;
    public Column subscribedColumn;
    public boolean subscriptionsChanged = false;
    public boolean isThirdPartyAccount = false;
    public String imageUrl = null;
    public String videoUrl = null;
    /**
     * Set to true by showNightOverlay and saved as "isNight" in the "readerMsg" preferences.
     */
    public boolean isOverlayShown = false;
    public Map<String, String> settings = new HashMap<>();
    public TaskSubmitUtil taskSubmitter;
    public CacheHelper cacheHelper = new CacheHelper();
    /**
     * Null until loadFont runs in onCreate; after that it is either the chosen font or
     * Typeface.DEFAULT.
     */
    private Typeface typeface;
    private SharedPreferences fontStylePrefs;
    /**
     * Assigned only in loadFont, so setFont depends on loadFont having run first.
     */
    private SharedPreferences fontPrefs;
    private String fontFileName;


    /**
     * Returns null until onCreate has assigned instance.
     */
    public static ReaderApplication getInstance() {
        return instance;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * The bundled default name loads from the assets "fonts/" folder and any other name from
     * FileUtil's font directory. There is no try/catch here, so a load failure propagates before
     * the preferences are written.
     */
    public void setFont(String fontFileName, String fontName) {
        this.fontFileName = fontFileName;
        if (fontFileName.equals("FZBIAOYSJW.TTF")) {
            typeface = Typeface.createFromAsset(getInstance()
                    .getAssets(), "fonts/" + fontFileName);
        } else {
            typeface = Typeface.createFromFile(FileUtil
                    .getFontDir() + fontFileName);
        }
        // Saves under the same keys that loadFont reads; apply writes in the background.
        SharedPreferences.Editor editor = fontPrefs.edit();
        editor.putString("changeFont", fontFileName);
        editor.putString("fontName", fontName);
        editor.apply();
    }

    /**
     * Restores the saved font from "changeFontMsg". It falls back to the bundled file name when
     * nothing is stored, and to Typeface.DEFAULT if creating the typeface throws.
     */
    public void loadFont() {
        fontPrefs = getSharedPreferences("changeFontMsg", Context.MODE_PRIVATE);
        fontFileName = fontPrefs.getString("changeFont", "FZBIAOYSJW.TTF");

        try {
            if (fontFileName.equals("FZBIAOYSJW.TTF")) {
                typeface = Typeface.createFromAsset(getInstance()
                        .getAssets(), "fonts/" + fontFileName);
            } else {
                typeface = Typeface.createFromFile(FileUtil
                        .getFontDir() + fontFileName);
            }
        } catch (Exception e) {
            typeface = Typeface.DEFAULT;
        }
    }

    /**
     * 判断App是否在前台运行
     */
    public boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks.size() > 0) {
            String packageName = tasks.get(0).topActivity.getPackageName();
            if (!TextUtils.isEmpty(packageName) && packageName.equals(getPackageName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files as the base context attaches, before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // 设置空的VmPolicy，使file格式的uri可以被跨app访问
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // 初始化远程统计
        Analytics.init(this, new AnalyticsConfig.Builder().host(getString(R.string.analytics_host)).build());
        StartupHelper.init();
        LogUtils.debug("onCreate");
        super.onCreate();
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        taskSubmitter = new TaskSubmitUtil();

        this.initGlide();
        try {
            String pkName = this.getPackageName();

            // If the lookup throws, the stack trace is printed and the static versionName keeps
            // its earlier value.
            String versionName = this.getPackageManager().getPackageInfo(pkName, 0)
                    .versionName;

            ReaderApplication.versionName = versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must come before getAccount, which passes instance to CacheManager.
        instance = (ReaderApplication) getApplicationContext();
        // a member whose account is cached stays logged in across starts
        isLoggedIn = getAccount() != null;
        // Short-circuit evaluation means a logged-out member always gets false and the cache is
        // read a second time only when an account exists.
        isThirdPartyLogin = isLoggedIn && getAccount().getIsThirdPartyLogin();
        // Must run before any setFont call, because it assigns fontPrefs.
        loadFont();
        Log.e(logTag, "AAA--ReaderApplication--time");
        this.articleCache = new HashMap<>();
        this.viewList = new ArrayList<>();
        SharedPreferences readerPreferences = getSharedPreferences(
                "readerMsg", Context.MODE_PRIVATE);
        // getAsObject yields null when nothing is cached; the empty list set below keeps later
        // saves and readers working on a non-null list.
        subscribeMedia = CacheManager.get(getApplicationContext()).getAsObject("subscribeCats");
        if (subscribeMedia == null) {
            subscribeMedia = new ArrayList<>();
        }
        // Reads the "savedCity" entry of "readerMsg", with a fixed default city when none is
        // stored.
        ReaderApplication.currentCity = readerPreferences.getString(
                "savedCity", "北京");
        locationUtil = new LocationUtil(this);
        fontStylePrefs = getSharedPreferences("fontSytleMsg", Context.MODE_PRIVATE);
        // Stores fontSytle = 1 in the "fontSytleMsg" preferences through PreferenceUtil on every
        // start.
        HashMap<String, Object> stringObj = new HashMap<>();
        stringObj.put("fontSytle", 1);
        PreferenceUtil.save(fontStylePrefs, stringObj);
        // serverAddress, serverUrl and baseUrl all take the same resource string.
        serverAddress = getString(R.string.app_global_address);
        this.serverUrl = getString(R.string.app_global_address);
        this.baseUrl = getString(R.string.app_global_address);
        this.dataManager = new DataManager(this);
        NightModeManager.getInstance().init(this);


        // Pairs with SugarContext.terminate in onTerminate.
        SugarContext.init(this);
        FileDownloader.setup(getApplicationContext());
    }

    /**
     * 为Glide注册OkHttp加载器
     */
    private void initGlide() {
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            String value = appInfo.metaData.getString("MyGlideModule");
            if (value == null) {
                Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(GlideUtil.getOkHttpClient()));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(GlideUtil.getOkHttpClient()));
        }
    }

    /**
     * Reads the account string cached under "login_siteID_" plus siteId. A null or blank string
     * returns null, meaning no login; any other string is parsed by Account.objectFromData.
     */
    public Account getAccount() {
        String accountStr = CacheManager.get(instance).getAsString("login_siteID_" + ReaderApplication.siteId);
        Log.i(ReaderApplication.logTag, ReaderApplication.logTag + "-getAccountInfo-" + accountStr);
        if (accountStr == null || accountStr.trim().equals("")) {
            return null;
        }
        return Account.objectFromData(accountStr);

    }

    @Override
    public void onLowMemory() {
        //内存不足时保存订阅缓存并结束进程
        CacheManager.get(getApplicationContext()).put("subscribeCats", subscribeMedia);
        // Saves the subscribed media list first, so it survives the process kill.
        android.os.Process.killProcess(android.os.Process.myPid());
        LogUtils.debug("onLowMemory");
        super.onLowMemory();
    }

    /**
     * 退出应用
     */
    public void exitApp() {
        CacheManager.get(getApplicationContext()).put("subscribeCats", subscribeMedia);
        AppManager.getInstance().finishAllActivities();
        System.gc();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Adds the view as a full-screen, translucent application window that takes neither touches
     * nor focus, so input still reaches the screen below it. The flag and its stored "isNight"
     * value are set whether or not addView succeeded, and commit writes them synchronously.
     */
    public void showNightOverlay(Activity activity, View view) {

        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                //应用窗口类型
                WindowManager.LayoutParams.TYPE_APPLICATION,
                //全屏、不可触摸、不可获取焦点
                WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        params.gravity = Gravity.BOTTOM;
        params.y = 10;

        try {
            manager.addView(view, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isOverlayShown = true;
        SharedPreferences readerPreferences = getSharedPreferences(
                "readerMsg", Context.MODE_PRIVATE);
        readerPreferences.edit().putBoolean("isNight", isOverlayShown).commit();
    }

    @Override
    public void onTerminate() {
        LogUtils.debug("onTerminate");
        CacheManager.get(getApplicationContext()).put("subscribeCats", subscribeMedia);
        SugarContext.terminate();
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        LogUtils.debug("onTrimMemory");
        // Saves the subscribed media list at every trim level before passing the call on.
        CacheManager.get(getApplicationContext()).put("subscribeCats", subscribeMedia);
        super.onTrimMemory(level);
    }

    /**
     * Forces the font scale back to 1 so the system font-size setting does not resize text: a
     * scale of 1.3 is reset to 1.0 and applied to the returned Resources.
     */
    @Override
    public Resources getResources() {
        Resources r = super.getResources();
        if (r != null && r.getConfiguration().fontScale != 1.0f) {//非默认值
            Configuration configuration = r.getConfiguration();
            configuration.fontScale = 1.0f;
            r.updateConfiguration(configuration, r.getDisplayMetrics());
        }
        return r;
    }

}
