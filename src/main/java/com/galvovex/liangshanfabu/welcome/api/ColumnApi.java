/*
 * Singleton that fetches the app configuration from the global address and keeps the article
 * template on disk. loadAppConfig runs synchronously: it caches the config text, reads its
 * "template" URL and, when no marker file exists for that template's name, downloads the zip and
 * unpacks it; downloadTemplate does the same unpacking asynchronously. A template counts as
 * present only after its ".done" marker is written, which happens after every entry has been
 * extracted, so an interrupted unpack is retried on the next run.
 */
package com.galvovex.liangshanfabu.welcome.api;

import android.os.Handler;
import android.os.Looper;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.core.cache.CacheManager;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's configuration and the article template from the news server. The config is kept in
 * {@link #cache} under "cache_config_appID_&lt;appId&gt;"; the template is unpacked into
 * files/FounderReader/localClientTemplate/. Callbacks run on the main thread, as Retrofit's do on Android.
 */
public class ColumnApi {
    /**
     * Created lazily by the first getInstance call.
     */
    private static ColumnApi instance;
    public CacheManager cache;
    private final Service service;

    interface Service {
        @GET("getConfig")
        Call<ResponseBody> getConfig(@Query("appID") String appId, @Query("siteID") int siteId);

        @GET
        Call<ResponseBody> download(@Url String url);
    }

    private ColumnApi() {
        ReaderApplication app = ReaderApplication.getInstance();
        cache = CacheManager.get(app);
        // Retrofit callbacks are posted through this Handler, so enqueue results arrive on the
        // main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        service = new Retrofit.Builder()
                .baseUrl(app.getString(R.string.app_global_address))
                .callbackExecutor(main::post)
                .build()
                .create(Service.class);
    }

    /**
     * synchronized so two threads asking at once still share a single instance.
     */
    public static synchronized ColumnApi getInstance() {
        if (instance == null) {
            instance = new ColumnApi();
        }
        return instance;
    }

    /**
     * Blocking: call it off the main thread. On success the config is cached and the template it
     * names is downloaded when it is not on disk yet.
     */
    public void loadAppConfig(String appId, RequestCallback<String> callback) {
        // onStart runs on the calling thread, before any network work.
        callback.onStart();
        try {
            // execute() blocks until the reply arrives; on the main thread Android refuses network
            // calls with NetworkOnMainThreadException.
            Response<ResponseBody> response = service.getConfig(appId, ReaderApplication.siteId).execute();
            if (!response.isSuccessful() || response.body() == null) {
                // A non-2xx reply reports "HTTP <code>", for example "HTTP 404", and nothing is
                // cached.
                callback.onFail("HTTP " + response.code());
                return;
            }
            // string() reads and closes the body, so it can be read only once.
            String config = response.body().string();
            // Cached before parsing, so a reply that is not JSON is still stored before the
            // JSONException is reported.
            cache.put("cache_config_appID_" + appId, config);
            // optString gives "" when there is no template key, which skips the download.
            String template = new org.json.JSONObject(config).optString("template");
            // The template's name is the URL's last path segment: ".../tpl/news.zip" gives
            // "news.zip" and the marker "news.zip.done".
            if (template.length() > 0 && !isTemplateDownloaded(nameOf(template))) {
                Response<ResponseBody> zip = service.download(template).execute();
                // A failed template download is not reported; onSuccess still follows with the
                // config.
                if (zip.isSuccessful() && zip.body() != null) {
                    unpackTemplate(zip.body().byteStream(), nameOf(template));
                }
            }
            callback.onSuccess(config);
        } catch (IOException | org.json.JSONException e) {
            // Network and JSON errors both end here with the exception's message, which may be
            // null.
            callback.onFail(e.getMessage());
        }
    }

    public boolean isTemplateDownloaded(String templateName) {
        // Only the marker is checked, not the unpacked files themselves.
        return new File(templateDir(), templateName + ".done").exists();
    }

    /**
     * Downloads and unpacks the template in the background; the callback gets the URL.
     */
    public Call downloadTemplate(final String url, final RequestCallback callback) {
        // The returned Call can be cancelled by the caller.
        Call<ResponseBody> call = service.download(url);
        // onStart comes before any of enqueue's callbacks, which arrive later on the main thread.
        callback.onStart();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        callback.onFail("HTTP " + response.code());
                        return;
                    }
                    // Unpacking happens inside this callback, which the main-thread executor runs.
                    unpackTemplate(response.body().byteStream(), nameOf(url));
                    // Success reports the URL it was given, not a file path.
                    callback.onSuccess(url);
                } catch (IOException e) {
                    callback.onFail(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures and cancellations arrive here.
                callback.onFail(t.getMessage());
            }
        });
        return call;
    }

    private static String nameOf(String url) {
        // Everything after the last "/"; a URL without one is used whole, since lastIndexOf gives
        // -1 and the substring starts at 0.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    private File templateDir() {
        // Lives under the app's private files directory.
        return new File(ReaderApplication.getInstance().getFilesDir(), "FounderReader/localClientTemplate");
    }

    private void unpackTemplate(InputStream in, String templateName) throws IOException {
        File dir = templateDir();
        dir.mkdirs();
        try (ZipInputStream zip = new ZipInputStream(in)) {
            byte[] buffer = new byte[8192];
            // Entries are handled in stream order; for each one, zip.read returns -1 at the end of
            // that entry, which ends the inner copy loop.
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File out = new File(dir, entry.getName());
                // Directory entries only create folders.
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parents are created as well, because a zip need not list a folder before the
                // files in it.
                out.getParentFile().mkdirs();
                // An existing file of the same name is overwritten.
                try (OutputStream os = new FileOutputStream(out)) {
                    for (int n; (n = zip.read(buffer)) > 0; ) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
        // Written last: if any entry fails, the IOException skips this line and the template still
        // counts as not downloaded.
        new File(dir, templateName + ".done").createNewFile();
    }
}
