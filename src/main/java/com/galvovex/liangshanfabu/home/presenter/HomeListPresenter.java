/*
 * Requests one page of a column's articles through ApiServices.more and hands it to an
 * ArticleListView on the main thread. loadArticles reads and logs the moreldr preference, builds
 * the query from its arguments plus the fixed values version 0, adv 1 and columnStyle 205, and
 * subscribes. onNext goes through handleResponse to showArticles, and onError goes to
 * onLoadFailed.
 */
package com.galvovex.liangshanfabu.home.presenter;

import android.util.Log;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.home.bean.ApiServices;
import com.galvovex.liangshanfabu.home.bean.Zsbeans;
import com.galvovex.liangshanfabu.util.PreferenceUtil;
import com.galvovex.liangshanfabu.home.view.ArticleListView;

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
 * Paged form of ColumnArticlesPresenter on the same endpoint. The caller supplies page and lastFileId.
 */
public class HomeListPresenter {
    /**
     * Holds only the latest page; reset at the start of each loadArticles.
     */
    ArrayList<Zsbeans.ListBean> morePagedList;
    private ArticleListView listener;
    private String columnId;

    public void setListener(ArticleListView listener) {
        this.listener = listener;
    }

    public HomeListPresenter(ArticleListView view) {
        this.listener = view;
    }

    /**
     * baseUr must be a full URL ending in '/', or Retrofit.Builder.baseUrl throws.
     */
    public void loadArticles(String baseUr,int columnId, int page, int lastFileId) {
        // As in ColumnArticlesPresenter, the preference value is only logged. The request uses the columnId
        // argument.
        this.columnId = PreferenceUtil.get(ReaderApplication.instance, "moreldr", "").toString();
        Log.e("ccc", "getUrlq: "+this.columnId);

        Map<String, String> map = new HashMap<String, String>();
        // The int parameter is sent as decimal text: column 12 becomes "12".
        map.put("columnId", columnId+"");
        map.put("version", "0");
        // Sent as decimal strings. Page 3 with lastFileId 0 sends "3" and "0".
        map.put("lastFileId", lastFileId+"");
        map.put("page", page+"");
        map.put("adv", "1");
        map.put("columnStyle", "205");

        // Each response replaces this list wholesale, so earlier pages are not kept here.
        morePagedList = new ArrayList<>();
        // Retrofit and the service proxy are rebuilt on every call.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUr).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        ApiServices listApi = retrofit.create(ApiServices.class);

        // The request runs on the io scheduler and the callbacks on the main thread, so the view
        // may update itself directly.
        listApi.more(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Zsbeans>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The view hears of a failure, so it can ask for the page again.
                Log.e("zsgd", "onError: "+e.toString() );
                listener.onLoadFailed();
            }

            @Override
            public void onNext(Zsbeans listResponse) {

                handleResponse(listResponse);
            }
        });
    }

    /**
     * The cast requires getList to return an ArrayList; showArticles gets only this page, and the
     * caller merges pages if it needs them.
     */
    public void handleResponse(Zsbeans listResponse) {
        Log.e("zsgd", "onNext: "+listResponse.getList().size() );
        morePagedList = (ArrayList<Zsbeans.ListBean>)listResponse.getList();
        listener.showArticles(morePagedList);

    }
}
