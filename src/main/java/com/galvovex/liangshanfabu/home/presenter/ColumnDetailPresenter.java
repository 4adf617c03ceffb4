/*
 * Loads the child columns of a caller-given parent column through ApiServiceb.getdetails and hands
 * them to a ColumnDetailView on the main thread. loadData sends siteId 1, version 0 and columnType
 * -1 with the parent id. onNext goes through handleResponse and onError through showError, and the
 * response replaces the columns field, which loadData first resets to empty.
 */
package com.galvovex.liangshanfabu.home.presenter;

import android.util.Log;

import com.galvovex.liangshanfabu.home.bean.ApiServiceb;
import com.galvovex.liangshanfabu.home.bean.Zsbeanb;
import com.galvovex.liangshanfabu.home.view.ColumnDetailView;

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
 * Same query as HomeColumnPresenter, but the caller supplies the parent column id instead of a
 * preference.
 */
public class ColumnDetailPresenter {
    /**
     * Holds the last delivered columns; empty between a loadData call and its response.
     */
    ArrayList<Zsbeanb.ColumnsBean> columns;
    private ColumnDetailView listener;


    public void setListener(ColumnDetailView listener) {
        this.listener = listener;
    }

    public ColumnDetailPresenter(ColumnDetailView view) {
        this.listener = view;
    }

    /**
     * baseUr must be a full URL ending in '/', or Retrofit.Builder.baseUrl throws.
     */
    public void loadData(String baseUr,int columnId ) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("siteId", "1");
        // Map values are strings, so the int is sent as decimal text: 7 becomes "7".
        map.put("parentColumnId", columnId+"");
        map.put("version", "0");
        map.put("columnType", "-1");

        columns = new ArrayList<>();
        // Retrofit and the service proxy are rebuilt on every call.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUr).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        ApiServiceb bottomColumnsApi = retrofit.create(ApiServiceb.class);

        // The call runs on the io scheduler; onNext and onError run on the main thread, so the
        // listener may update views.
        bottomColumnsApi.getdetails(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Zsbeanb>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The view hears of a failure, so it can stop its spinner.
                Log.e("bottom", "onNext: " + e.toString());
                listener.showError(e.toString());
            }

            @Override
            public void onNext(Zsbeanb bottomColumnsResponse) {

                handleResponse(bottomColumnsResponse);
            }
        });
    }

    /**
     * Runs on the main thread when called from onNext; the listener gets the same list stored in
     * the field.
     */
    public void handleResponse(Zsbeanb columnsResponse) {
        Log.e("sbottom", "onNext: " + columnsResponse.getColumns().size());
        // The cast requires getColumns to return an ArrayList.
        columns = (ArrayList<Zsbeanb.ColumnsBean>) columnsResponse.getColumns();
        listener.onColumnBeanLoaded(columns);
    }
}
