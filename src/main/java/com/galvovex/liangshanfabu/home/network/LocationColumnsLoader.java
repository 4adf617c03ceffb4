package com.galvovex.liangshanfabu.home.network;

import android.util.Log;

import com.galvovex.liangshanfabu.home.bean.LocationService;
import com.galvovex.liangshanfabu.home.bean.Locationall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.c_2;
import rx.schedulers.Schedulers;

/**
 * Requests the child columns of the fixed parent column "19" and passes them to the listener.
 */
public class LocationColumnsLoader {

    ArrayList<Locationall.ColumnsBean> locationColumns;
    private LocationColumnsListener listener;

    public void setListener(LocationColumnsListener listener) {
        this.listener = listener;
    }

    public void loadLocationColumns(String baseUr ) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("siteId", "1");
        // Unlike the other column loaders, the parent id is hard-coded rather than read from
        // preferences or passed in.
        map.put("parentColumnId", "19");
        map.put("version", "0");
        map.put("columnType", "-1");

        locationColumns = new ArrayList<>();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUr).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        LocationService locationService = retrofit.create(LocationService.class);

        locationService.getdetail(map).b(Schedulers.io()).a(rx.android.b.a.a()).a(new c_2<Locationall>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged, and the listener is not called.
                Log.e("qxqx", "onError: "+e.toString() );
            }

            @Override
            public void onNext(Locationall locationColumnsResponse) {

                handleResponse(locationColumnsResponse);
            }
        });
    }

    public interface LocationColumnsListener{
        void onLocationColumnsLoaded(ArrayList<Locationall.ColumnsBean> columns);
    }

    public void handleResponse(Locationall columnsResponse) {
        // This log reads no item, so unlike the other loaders an empty column list still reaches
        // the listener.
        Log.e("qxqx", "onNext: "  );
        // The cast requires getColumns to return an ArrayList. A null list is cast to null and
        // passed on as null.
        locationColumns = (ArrayList<Locationall.ColumnsBean>) columnsResponse.getColumns();
        listener.onLocationColumnsLoaded(locationColumns);
    }
}
