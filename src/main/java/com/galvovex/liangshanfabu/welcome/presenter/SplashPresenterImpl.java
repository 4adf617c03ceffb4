/*
 * Starts SplashDownloadService and listens for its result through an inner ResultReceiver. It
 * shows loading first; once the service reports the config ready, it hides loading and hands the
 * cached config to the view. The flags are fields shared across calls. loadSplash resets only
 * dataError, so configDownloaded stays true once it has been set.
 */
package com.galvovex.liangshanfabu.welcome.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.core.cache.CacheManager;
import com.galvovex.liangshanfabu.welcome.beans.ConfigResponse;
import com.galvovex.liangshanfabu.welcome.view.WelcomeConfigView;

public class SplashPresenterImpl implements SplashPresenter {
    private static final String TAG = "SplashPresenterImpl";

    private Context context = null;
    private WelcomeConfigView view = null;
    private boolean configDownloaded = false;
    /**
     * Starts true and is only ever set to true, so it never gates anything here.
     */
    private boolean columnDownloaded = true;
    private boolean netError = false;
    private boolean dataError = false;
    public CacheManager cache;

    public SplashPresenterImpl(Context ctx, WelcomeConfigView v) {
        context = ctx;
        view = v;
    }

    @Override
    public void loadSplash() {
        dataError = false;
        // 显示进度
        view.showLoading();
        // 开启后台服务，准备业务数据
        Intent intent = new Intent(context, SplashDownloadService.class);
        // new Handler() binds to the calling thread's Looper, so onReceiveResult runs on that
        // thread. loadSplash must therefore be called on a thread that has a Looper, such as the
        // main thread.
        intent.putExtra("receiver", new SplashDownloadReceiver(new Handler()));
        context.startService(intent);
    }

    @Override
    public void start() {

    }

    private void loadCachedConfig() {
        view.hideLoading();
        cache = CacheManager.get(ReaderApplication.instance);
        // Reads the same "cache_config_appID_" key as the service's offline path. A null entry, an
        // empty one, or "null" in any letter case shows nothing, though loading has already been
        // hidden.
        String config = cache.getAsString("cache_config_appID_" + ReaderApplication.appId);
        if (config != null && !"null".equalsIgnoreCase(config) && config.length() > 0) {
            ConfigResponse configResponse = ConfigResponse.objectFromData(config);
            view.showConfig(configResponse);
        }
    }

    // 接收后台服务的加载结果
    @SuppressLint("ParcelCreator")
    public class SplashDownloadReceiver extends ResultReceiver {
        public SplashDownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle data) {
            if (resultCode == 8344) {
                // SplashDownloadService above only sends 202 and 206; 204 and 205 are handled here
                // but are not produced by it.
                int result = data.getInt("DownloadProgress");
                if (result == 202) {
                    configDownloaded = true;
                } else if (result == 204) {
                    columnDownloaded = true;
                } else if (result == 205) {
                    netError = true;
                    view.showEmpty();
                } else if (result == 206) {
                    dataError = true;
                    view.showToast(context.getString(R.string.loading_error));
                }
            }

            Log.i(TAG, TAG + ", isConfigDownload=" + configDownloaded + ", isTemplateDownload=" + ", isColumnDownload=" + columnDownloaded + ", isDataError=" + dataError + ", isNetError=" + netError);
            // 配置加载成功且无数据错误时，读取缓存的配置并显示
            if (configDownloaded && !dataError ) {

                // A 206 sets dataError, which stays set until the next loadSplash, so a later 202
                // in the same round still shows nothing.
                loadCachedConfig();
            }
        }
    }

}
