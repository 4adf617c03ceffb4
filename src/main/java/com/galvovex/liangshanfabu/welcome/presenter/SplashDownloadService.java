/*
 * Runs on the IntentService worker thread to prepare the app's configuration and reports back
 * through the ResultReceiver in the "receiver" extra, always with result code 8344 and a
 * "DownloadProgress" value of 202 (ready) or 206 (failed). Without a network it rebuilds state
 * from the cache in loadOfflineConfig. With a network it first fetches weather into the
 * "weatherSp" preferences and then requests the app config through ColumnApi. Both paths pass the
 * config through applyConfig, which fills ReaderApplication fields, including the static siteId.
 * Later cache keys depend on siteId, so applyConfig must run before any cache access keyed by
 * siteId.
 */
package com.galvovex.liangshanfabu.welcome.presenter;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.util.Log;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.common.ColumnJsonParser;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.bean.Weather;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.util.GsonUtil;
import com.galvovex.liangshanfabu.welcome.api.ColumnApi;
import com.galvovex.liangshanfabu.welcome.beans.ColumnsResponse;
import com.galvovex.liangshanfabu.welcome.beans.ConfigResponse;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;

import java.util.ArrayList;

/**
 * 启动应用时，在后台请求App配置信息和天气信息，无网络时读取本地缓存
 */
public class SplashDownloadService extends IntentService {
    private ReaderApplication app = null;
    private ResultReceiver receiver = null;
    /**
     * Stays 0 in this class, so the offline column cache key is always
     * "cache_allColumns_0_siteID_<siteId>".
     */
    private long parentColumnId = 0;
    private long lastRequestTime = 0;
    private Context context;
    private Weather weather;
    SharedPreferences prefs;

    public SplashDownloadService() {
        super("SplashDownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = (ReaderApplication) getApplication();
        context = app.getApplicationContext();
        ReaderApplication.appId = context.getString(R.string.app_Id);
        prefs = getSharedPreferences("weatherSp", Context.MODE_PRIVATE);
        // Wipes the weather preferences each time the service is created, so no weather from an
        // earlier run is left if fetchWeather returns null in this run. commit() writes
        // synchronously, and onCreate runs before onHandleIntent.
        prefs.edit().clear().commit();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Callers must put a ResultReceiver under "receiver", because every path below calls
        // receiver.send on it.
        receiver = intent.getParcelableExtra("receiver");


        if (!InfoHelper.checkNetWork(context)) {
            // Offline success needs both a cached config and at least one visible cached column;
            // if either is missing, the result is 206.
            if (!loadOfflineConfig()) {
                Log.i("SplashDownloadService", "SplashDownloadServiceloadAppConfig-5");
                Bundle bundle = new Bundle();
                bundle.putInt("DownloadProgress", 206);
                receiver.send(8344, bundle);
            } else {
                Log.i("SplashDownloadService", "SplashDownloadServiceloadAppConfig-6");
                Bundle bundle = new Bundle();
                bundle.putInt("DownloadProgress", 202);
                receiver.send(8344, bundle);
            }
        } else {

            // isDay is stored only together with a non-null weather; otherwise the preferences
            // cleared in onCreate stay empty.
            Boolean isDay = ColumnJsonParser.isDay(context);
            weather = ColumnJsonParser.fetchWeather(context.getString(R.string.xhby_weather), ColumnJsonParser.encodeCity(app.currentCity));
            if (weather != null) {
                // Turns blank text or the literal text "null" into "" before caching. For example,
                // a server value of "null" is stored as an empty string. Temperature is handled
                // the same way just below.
                if (StringUtils.isBlank(weather.getWeather()) || "null".equals(weather.getWeather())) {
                    weather.setWeather("");
                }
                if (StringUtils.isBlank(weather.getTemperature()) || "null".equals(weather.getTemperature())) {
                    weather.setTemperature("");
                }
                prefs.edit().putBoolean("isDay", isDay).putString("city", weather.getCityName())
                        .putString("icon", weather.getIcon())
                        .putString("temperature", weather.getTemperature())
                        .putString("weather", weather.getWeather())
                        .commit();
            }


            // The result is sent only from this callback. Each branch of onSuccess and onFail
            // sends exactly one result, and onStart does nothing.
            ColumnApi.getInstance().loadAppConfig(ReaderApplication.appId, new RequestCallback<String>() {
                @Override
                public void onSuccess(String response) {

                    Log.i("SplashDownloadService", "SplashDownloadService-loadAppConfig-" + response);
                    // A null response, or one that objectFromData cannot turn into a
                    // ConfigResponse, is handled like a failure and sends 206.
                    ConfigResponse configResponse = (response != null) ? ConfigResponse.objectFromData(response) : null;
                    if (response != null && configResponse != null) {
                        // applyConfig runs before the 202 is sent, so the application fields are
                        // set when the receiver reacts. It also runs before the template cache key
                        // below is built from siteId.
                        applyConfig(configResponse);
                        Bundle bundle = new Bundle();
                        bundle.putInt("DownloadProgress", 202);
                        receiver.send(8344, bundle);
                        String templateUrl = configResponse.getTemplate();
                        String templateName = (templateUrl != null && templateUrl.length() > 0) ? (String) templateUrl.subSequence(templateUrl.lastIndexOf("/") + 1, templateUrl.length()) : "";

                        if (ColumnApi.getInstance().isTemplateDownloaded(templateName)) {
                            // Only ever sets the flag; when the template is not downloaded, the
                            // key is left unchanged.
                            ColumnApi.getInstance().cache.put("newsTemplateDown_siteID_" + ReaderApplication.siteId, "true");
                        }

                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("DownloadProgress", 206);
                        receiver.send(8344, bundle);
                    }
                }

                @Override
                public void onFail(String errorMsg) {
                    // Any request failure is reported as 206, the same code used for an unparsable
                    // response.
                    Log.i("SplashDownloadService", "SplashDownloadService-4");
                    Bundle bundle = new Bundle();
                    bundle.putInt("DownloadProgress", 206);
                    receiver.send(8344, bundle);
                }

                @Override
                public void onStart() {
                }
            });

        }
    }


    /**
     * Copies the config into ReaderApplication and is called by both the online and the offline
     * path.
     */
    public void applyConfig(ConfigResponse configResponse) {

        app.mediaPath = configResponse.getActivityUrl();

        // siteId is static and feeds the cache keys read by loadLocalColumns and written in
        // onSuccess, so it has to change here before those run.
        ReaderApplication.siteId = configResponse.getSiteID();
        app.configVersion = configResponse.getVersion();
        app.ssoApiUrl = configResponse.getSsoUrl();
        app.apiUrl = configResponse.getRootUrl();

        // Appended after assignment, so ssoApiUrl always ends in "/api".
        app.ssoApiUrl += "/api";
        app.cacheDir = app.baseUrl;
        app.amucUrl = configResponse.getAmucUrl();
        app.appKey = app.serverAddress;
        app.templateUrl = configResponse.getTemplate();
        Log.i("SplashDownloadService", "SplashDownloadService-setDefaultServerUrl-" + app.templateUrl);
        app.weatherUrl = configResponse.getWeatherUrl();


        // Reads the device's ANDROID_ID through the ContentResolver each time a config is applied.
        app.androidId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        app.dataVersion = app.serverAddress;
        app.articleShare = configResponse.getArticleShare();
        app.specialShare = configResponse.getSpecialShare();
        app.liveShare = configResponse.getLiveShare();
        app.mediaPath = configResponse.getActivityShare();
        app.subjectShare = configResponse.getSubjectShare();
        app.activityShare = configResponse.getActivityShare();
        app.baoliaoGroupId = configResponse.getBaoliaoGroupId();
        app.paikeGroupId = configResponse.getPaikeGroupId();

        app.qaShare = configResponse.getQaShare();
        app.picShare = configResponse.getPicShare();

        app.videoShare = configResponse.getVideoShare();
        app.phoneNo = configResponse.getPhoneNo();
        // Integer.parseInt throws NumberFormatException for a null or non-numeric paperPeriods
        // such as "". That ends applyConfig before canRead and siteConfig are set and passes the
        // exception to the caller.
        app.paperPeriods = Integer.parseInt(configResponse.getPaperPeriods());
        // canRead is "Y" (read only) or "N"; null falls back to 0.
        if (configResponse.getCanRead() != null) {
            // Uses an exact, case-sensitive match: "Y" gives 1, while "N", "y" or any other text
            // gives 0.
            app.canRead = "Y".equals(configResponse.getCanRead()) ? 1 : 0;
        } else {
            app.canRead = 0;
        }
        app.siteConfig = configResponse.getSiteConfig();

    }

    /**
     * Reads the config cached under the appId set in onCreate. Returns true only when that config
     * parses and loadLocalColumns keeps at least one column. Columns are loaded even when the
     * config is missing; siteId then keeps whatever value it already had.
     */
    public boolean loadOfflineConfig() {
        Log.i("SplashDownloadService", "离线模式");
        boolean isConfigOffline = false;
        boolean isColumnOffline = false;


        String cachedConfigJson = ColumnApi.getInstance().cache.getAsString("cache_config_appID_" + ReaderApplication.appId);
        ConfigResponse configResponse = (cachedConfigJson != null) ? GsonUtil.fromJson(cachedConfigJson, ConfigResponse.class) : null;
        if (configResponse != null) {
            isConfigOffline = true;
            applyConfig(configResponse);
        }


        isColumnOffline = loadLocalColumns();
        return isConfigOffline && isColumnOffline;
    }


    /**
     * Appends the cached columns to app.allColumns, removes the hidden ones and reports whether
     * any remain. It appends rather than replaces, so anything already in the list stays.
     */
    private boolean loadLocalColumns() {
        String localColumnJson = ColumnApi.getInstance().cache.getAsString("cache_allColumns_" + parentColumnId + "_siteID_" + ReaderApplication.siteId);
        ColumnsResponse columnsResponse = GsonUtil.fromJson(localColumnJson, ColumnsResponse.class);
        // An absent or empty cached list adds nothing, but the filter below still runs over
        // whatever app.allColumns already holds.
        if (columnsResponse != null && columnsResponse.columns != null && columnsResponse.columns.size() > 0) {
            app.allColumns.addAll(columnsResponse.columns);
        }

        // Hidden columns are gathered first and removed in a second pass. Removing inside the
        // index loop would shift later elements down and skip the element after each removal.
        ArrayList<Column> removeColumns = new ArrayList<>();
        for (int i = 0; i < app.allColumns.size(); i++) {

            Column columnSub = app.allColumns.get(i);
            Log.i("SplashDownloadService", "column[" + i + "]===" + columnSub.toString());
            // 从应用的全部分类中，找出那些被设为隐藏的分类。
            if (!columnSub.isShowcolumn()) {
                // Columns whose isShowcolumn() returns false are the ones removed.
                removeColumns.add(columnSub);
            }

        }

        for (int i = 0; i < removeColumns.size(); i++) {
            Column column = removeColumns.get(i);
            // List.remove(Object) drops the first element that equals column according to its
            // equals method.
            app.allColumns.remove(column);
        }

        // Returns false when nothing is left, for example when every cached column is hidden.
        if (app.allColumns == null || app.allColumns.size() == 0) {
            return false;
        } else {
            Log.i("SplashDownloadService", "SplashDownloadService-splash-getLocalColumn-" + app.allColumns);
        }
        return true;
    }

}
