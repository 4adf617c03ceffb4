/*
 * A lazily created singleton wraps a Retrofit service built on the application's server URL and
 * the shared OkHttp client from GlideUtil. The URL is read once, when the instance is first built,
 * so a later change to it does not reach this service. Both public calls go through enqueue, which
 * reports onStart at once on the calling thread and then posts the body text or a failure message
 * to the main thread. Only getActivityDetail hands the Call back.
 */
package com.galvovex.liangshanfabu.campaign.api;

import android.os.Handler;
import android.os.Looper;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.core.glide.GlideUtil;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The news server's campaigns: a page of the site's campaigns and one campaign's detail. Replies
 * reach the callback on the main thread as text.
 */
public class ActivityApi {
    private static ActivityApi instance;
    private final Service service;

    interface Service {
        /**
         * Paging sends both a page index and the last file id seen.
         */
        @GET("activity/list")
        Call<ResponseBody> getList(@Query("siteId") int siteId, @Query("page") int page,
                                   @Query("lastFileId") int lastFileId, @Query("uid") String uid);

        /**
         * siteId goes as text here but as an int in getList; the campaign is picked by column and
         * file id.
         */
        @GET("activity/detail")
        Call<ResponseBody> getDetail(@Query("siteId") String siteId, @Query("columnId") int attId,
                                     @Query("fileId") int newsId);
    }

    private ActivityApi() {
        // Retrofit runs its callbacks on the executor given below; posting each one to a
        // main-looper Handler puts onSuccess and onFail on the UI thread.
        final Handler main = new Handler(Looper.getMainLooper());
        service = new Retrofit.Builder()
                .baseUrl(ReaderApplication.getInstance().serverUrl)
                .client(GlideUtil.getOkHttpClient())
                .callbackExecutor(main::post)
                .build()
                .create(Service.class);
    }

    /**
     * synchronized, so two threads that call it together for the first time still share one
     * instance.
     */
    public static synchronized ActivityApi getInstance() {
        if (instance == null) {
            instance = new ActivityApi();
        }
        return instance;
    }

    /**
     * The campaigns of page (0 the first) as {"list":[...], "docList":[...]}.
     */
    public void getActivityList(int siteId, int page, int lastFileId, RequestCallback<String> callback, String uid) {
        enqueue(service.getList(siteId, page, lastFileId, uid), callback);
    }

    /**
     * The campaign newsId of the column attId (see ActivityDetailResponse).
     */
    public Call getActivityDetail(String siteId, int attId, int newsId, RequestCallback<String> callback) {
        return enqueue(service.getDetail(siteId, attId, newsId), callback);
    }

    private Call enqueue(Call<ResponseBody> call, final RequestCallback<String> callback) {
        // Runs synchronously before the request is queued, on whatever thread made the call.
        callback.onStart();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-2xx status or a null body gives the server-failure text; reading the
                    // body with string() consumes it, and an IOException while reading gives the
                    // network text.
                    if (response.isSuccessful() && response.body() != null) {
                        callback.onSuccess(response.body().string());
                    } else {
                        callback.onFail("服务器连接失败");
                    }
                } catch (IOException e) {
                    callback.onFail("网络连接失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport errors and cancelled calls land here with the network message.
                callback.onFail("网络连接失败");
            }
        });
        return call;
    }
}
