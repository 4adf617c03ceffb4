/*
 * Fetches the first page of a column's articles with a Retrofit ApiServices.more call and hands
 * the list to a ColumnArticlesView on the main thread. loadData builds the query, runs it on the
 * io scheduler and routes onNext to handleResponse and onError to showError. The listener from the
 * constructor or setListener must be non-null before a response arrives.
 */
package com.galvovex.liangshanfabu.home.presenter;

import android.util.Log;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.home.bean.ApiServices;
import com.galvovex.liangshanfabu.home.bean.Zsbeans;
import com.galvovex.liangshanfabu.util.PreferenceUtil;
import com.galvovex.liangshanfabu.home.view.ColumnArticlesView;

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
 * Requests the list items of a given column, with the same query as NewsListPresenter2.
 */
public class ColumnArticlesPresenter {
    /**
     * Latest response only: reset to an empty list by loadData and replaced by handleResponse.
     */
    ArrayList<Zsbeans.ListBean> moreList;
    private String columnId;
    private ColumnArticlesView listener;
    public void setListener(ColumnArticlesView listener) {
        this.listener = listener;
    }

    public ColumnArticlesPresenter(ColumnArticlesView view) {
        this.listener = view;
    }

    /**
     * baseUr must be a full URL ending in '/', or Retrofit.Builder.baseUrl throws.
     */
    public void loadData(String baseUr,int columnId) {
        // The stored "moreldr" value is kept in the field and only logged. The request below uses
        // the columnId argument, which shadows this field.
        this.columnId = PreferenceUtil.get(ReaderApplication.instance, "moreldr", "").toString();
        Log.e("ccc", "getUrlq: "+this.columnId);

        Map<String, String> map = new HashMap<String, String>();
        // This is the int parameter, not the field read from preferences above.
        map.put("columnId", columnId+"");
        // The fixed values ask for the first page: lastFileId and page 0, with adv 1 and
        // columnStyle 205.
        map.put("version", "0");
        map.put("lastFileId", "0");
        map.put("page", "0");
        map.put("adv", "1");
        map.put("columnStyle", "205");

        moreList = new ArrayList<>();
        // A new Retrofit instance and service proxy are built on every call; nothing is reused
        // between loads.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUr).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        ApiServices listApi = retrofit.create(ApiServices.class);

        // The request runs on the io scheduler and the subscriber's callbacks run on the main
        // thread, so the listener may touch views.
        listApi.more(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Zsbeans>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The view hears of a failure, so it can stop its spinner.
                Log.e("bbs", "onNext: "+e.toString() );
                listener.showError(e.toString());
            }

            @Override
            public void onNext(Zsbeans listResponse) {

                handleResponse(listResponse);
            }
        });
    }

    /**
     * The cast requires getList to return an ArrayList; the listener receives the same list the
     * field holds.
     */
    public void handleResponse(Zsbeans listResponse) {
        Log.e("bbc", "onNext: "+listResponse.getList().size() );
        moreList = (ArrayList<Zsbeans.ListBean>)listResponse.getList();
        listener.onColumnListLoaded(moreList);

    }
}
