/*
 * Loads the child columns of one fixed parent through LocationService.getdetail and hands them to
 * a ColumnListView on the main thread. loadColumns sends siteId 1, version 0 and columnType -1
 * with the parent id, and handleResponse stores the list and forwards it.
 */
package com.galvovex.liangshanfabu.home.presenter;

import android.util.Log;

import com.galvovex.liangshanfabu.home.bean.LocationService;
import com.galvovex.liangshanfabu.home.bean.Zsbean;
import com.galvovex.liangshanfabu.home.view.ColumnListView;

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
 * Requests the child columns of the fixed parent column "19" and passes them to the listener.
 */
public class ColumnListPresenter2 {

    /**
     * Last delivered columns; reset to an empty list at the start of each loadColumns.
     */
    ArrayList<Zsbean.ColumnsBean> locationColumns;
    private ColumnListView listener;

    public void setListener(ColumnListView listener) {
        this.listener = listener;
    }

    public ColumnListPresenter2(ColumnListView view) {
        this.listener = view;
    }

    /**
     * baseUr must be a full URL ending in '/', or Retrofit.Builder.baseUrl throws.
     */
    public void loadColumns(String baseUr ) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("siteId", "1");
        // Unlike the other column loaders, the parent id is hard-coded rather than read from
        // preferences or passed in.
        map.put("parentColumnId", "19");
        map.put("version", "0");
        map.put("columnType", "-1");

        locationColumns = new ArrayList<>();
        // Retrofit and the service proxy are rebuilt on every call.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUr).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        LocationService locationService = retrofit.create(LocationService.class);

        // The request runs on the io scheduler; the subscriber's callbacks run on the main thread.
        locationService.getdetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Zsbean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged, and the listener is not called.
                Log.e("qxqx", "onError: "+e.toString() );
            }

            @Override
            public void onNext(Zsbean locationColumnsResponse) {

                handleResponse(locationColumnsResponse);
            }
        });
    }

    /**
     * Public, so a caller can also feed a response in directly; the listener must be set first.
     */
    public void handleResponse(Zsbean columnsResponse) {
        Log.e("qxqx", "onNext: "  );
        // The cast requires getColumns to return an ArrayList. A null list is cast to null and
        // passed on as null.
        locationColumns = (ArrayList<Zsbean.ColumnsBean>) columnsResponse.getColumns();
        listener.showColumns(locationColumns);
    }
}
