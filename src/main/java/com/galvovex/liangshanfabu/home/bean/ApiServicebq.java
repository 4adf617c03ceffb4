package com.galvovex.liangshanfabu.home.bean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.b_2;

public interface ApiServicebq {
    /**
     * Same getArticles endpoint as ApiServices, but the response is read as Zsbxq. A null map
     * value is rejected.
     */
    @GET("getArticles?")
    b_2<Zsbxq> bottoms(@QueryMap Map<String, String> para);

}
