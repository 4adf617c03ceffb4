/*
 * Retrofit GET to getColumns: each map entry is sent as a query parameter, and the response is
 * read as Zsbeanb.
 */
package com.galvovex.liangshanfabu.home.bean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiServiceb {
    @GET("getColumns?")
    Observable<Zsbeanb> getdetails(@QueryMap Map<String, String> para);
}
