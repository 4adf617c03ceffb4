/*
 * Retrofit GET to getArticles: each map entry is sent as a query parameter, and the response is
 * read as Loc.
 */
package com.galvovex.liangshanfabu.home.bean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiServicebLoc {
    @GET("getArticles?")
    Observable<Loc> locations(@QueryMap Map<String, String> para);
}
