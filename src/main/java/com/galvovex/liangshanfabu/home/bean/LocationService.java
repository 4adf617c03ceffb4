package com.galvovex.liangshanfabu.home.bean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.b_2;

public interface LocationService {
    /**
     * Each map entry is sent as a query parameter to getColumns, and the response is read as
     * Locationall.
     */
    @GET("getColumns?")
    b_2<Locationall> getdetail(@QueryMap Map<String, String> para);
}
