package com.galvovex.liangshanfabu.home.bean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface LocationService {
    /**
     * Each map entry is sent as a query parameter to getColumns, and the response is read as
     * Zsbean.
     */
    @GET("getColumns?")
    Observable<Zsbean> getdetail(@QueryMap Map<String, String> para);
}
