/*
 * Fetches one page of a column's articles through ApiServicebq.bottoms and hands it to a
 * ColumnNewsView on the main thread. loadNews sends the fixed values version 0, adv 1 and
 * columnStyle 205 with the caller's column, page and lastFileId. onNext goes to handleResponse and
 * onError to onLoadFailed, which carries no error text.
 */
package com.galvovex.liangshanfabu.home.presenter;

import android.util.Log;

import com.galvovex.liangshanfabu.home.bean.ApiServicebq;
import com.galvovex.liangshanfabu.home.bean.Zsbeans;
import com.galvovex.liangshanfabu.home.view.ColumnNewsView;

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
 * Paged form of the NewsListPresenter2 query. The caller supplies column, page and lastFileId.
 */
public class ColumnNewsModel {
    ArrayList<Zsbeans.ListBean> bottomList;
    private ColumnNewsView listener;

    public void setListener(ColumnNewsView listener) {
        this.listener = listener;
    }

    public ColumnNewsModel(ColumnNewsView view) {
        this.listener = view;
    }

    /**
     * baseUr must be a full URL ending in '/', or Retrofit.Builder.baseUrl throws.
     */
    public void loadNews(String baseUr,int columnId,int page,int lastFileId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("columnId", columnId+"");
        map.put("version", "0");
        // Paging values go to the server as decimal strings. Page 2 with lastFileId 150 sends "2"
        // and "150".
        map.put("lastFileId", lastFileId+"");
        map.put("page", page+"");
        map.put("adv", "1");
        map.put("columnStyle", "205");

        // Cleared before the request and replaced, not appended to, by the response. Callers that
        // keep earlier pages must merge them themselves.
        bottomList = new ArrayList<>();
        // Retrofit and the service proxy are rebuilt on every call.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUr).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        ApiServicebq bottomListApi = retrofit.create(ApiServicebq.class);

        // The request runs on the io scheduler and the callbacks on the main thread, so the view
        // may update itself directly.
        bottomListApi.bottoms(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Zsbeans>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                Log.e("zsdbgd", "onError: "+e.toString() );
                listener.onLoadFailed();
            }

            @Override
            public void onNext(Zsbeans listResponse) {

                handleResponse(listResponse);
            }
        });
    }

    /**
     * The cast requires getList to return an ArrayList; showNews receives only this page.
     */
    public void handleResponse(Zsbeans listResponse) {
        Log.e("zsdbgd", "onNext: "+listResponse.getList().size() );
        bottomList = (ArrayList<Zsbeans.ListBean>)listResponse.getList();
        listener.showNews(bottomList);
    }
}
