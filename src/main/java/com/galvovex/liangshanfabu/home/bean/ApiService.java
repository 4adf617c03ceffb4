/*
 * Retrofit GET to getColumns: each map entry is sent as a query parameter, and the response is
 * read as Zsbean through an Observable.
 */
package com.galvovex.liangshanfabu.home.bean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiService {
    @GET("getColumns?")
    Observable<Zsbean> getdetail(@QueryMap Map<String, String> para);
}
