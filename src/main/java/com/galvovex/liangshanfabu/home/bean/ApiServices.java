/*
 * Retrofit GET to getArticles: each map entry is sent as a query parameter, and the response is
 * emitted as Zsbeans.
 */
package com.galvovex.liangshanfabu.home.bean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiServices {
    @GET("getArticles?")
    Observable<Zsbeans> more(@QueryMap Map<String, String> para);
}
