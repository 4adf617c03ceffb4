/*
 * Builds a Retrofit client on the given base URL for every call and asks ApiServicebLoc for one
 * column's list with a fixed query. RxJava runs the request on the io scheduler and delivers the
 * answer on the Android main thread. Success stores the list in locations and passes it to
 * showNewsList; an error goes to showError.
 */
package com.galvovex.liangshanfabu.home.presenter;

import android.util.Log;

import com.galvovex.liangshanfabu.home.bean.ApiServicebLoc;
import com.galvovex.liangshanfabu.home.bean.Loc;
import com.galvovex.liangshanfabu.home.view.NewsListView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Requests the list items of one column and passes them to the listener.
 */
public class NewsListPresenter2 {

    /**
     * Reset to an empty list at each call, and replaced by the server's list when it arrives.
     */
    ArrayList<Loc.ListBean> locations;
    private NewsListView2 listener;

    /**
     * Replaces the listener the constructor set. Replies that arrive later go to the new one.
     */
    public void setListener(NewsListView2 listener) {
        this.listener = listener;
    }

    public NewsListPresenter2(NewsListView2 view) {
        this.listener = view;
    }

    public void loadNews(String baseUr,int id) {

        Map<String, String> map = new HashMap<String, String>();
        // The id travels as text. The remaining values are constants, so every call asks for the
        // same first page with style 205.
        map.put("columnId", id+"");
        map.put("version", "0");
        // lastFileId and page are both fixed at "0". ColumnNewsModel sends the same query but
        // takes these two as arguments.
        map.put("lastFileId", "0");
        map.put("page", "0");
        map.put("adv", "1");
        map.put("columnStyle", "205");

        locations = new ArrayList<>();
        // A new Retrofit instance is built on every call. baseUr must meet Retrofit's base URL
        // rules (ending in a slash), or build() throws.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUr).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        ApiServicebLoc locationsApi = retrofit.create(ApiServicebLoc.class);

        locationsApi.locations(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Loc>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The view hears of a failure, so it can stop its spinner.
                Log.e("locations", "onNext: "+e.toString() );
                listener.showError(e.toString());
            }

            @Override
            public void onNext(Loc listResponse) {
                handleResponse(listResponse);
            }
        });
    }

    public void handleResponse(Loc locationArticles) {
        Log.e("locations", "onNext: "+locationArticles.getList().size() );
        // The cast holds because Gson fills List fields with an ArrayList.
        locations = (ArrayList<Loc.ListBean>) locationArticles.getList();
        listener.showNewsList(locations);
    }
}
