package com.galvovex.liangshanfabu.home.bean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiServicebq {
    /**
     * Same getArticles endpoint as ApiServices, also read as Zsbeans. A null map
     * value is rejected.
     */
    @GET("getArticles?")
    Observable<Zsbeans> bottoms(@QueryMap Map<String, String> para);

}
