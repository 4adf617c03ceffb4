package com.galvovex.liangshanfabu.home.network;

import android.util.Log;

import com.galvovex.liangshanfabu.home.bean.ApiServiceb;
import com.galvovex.liangshanfabu.home.bean.Zsbeanb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.c_2;
import rx.schedulers.Schedulers;

/**
 * Same query as ColumnsLoader, but the caller supplies the parent column id instead of a
 * preference.
 */
public class BottomColumnsLoader {
    ArrayList<Zsbeanb.ColumnsBean> columns;
    private BottomColumnsListener listener;


    public void setListener(BottomColumnsListener listener) {
        this.listener = listener;
    }

    public void loadBottomColumns(String baseUr,int columnId ) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("siteId", "1");
        // Map values are strings, so the int is sent as decimal text: 7 becomes "7".
        map.put("parentColumnId", columnId+"");
        map.put("version", "0");
        map.put("columnType", "-1");

        columns = new ArrayList<>();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUr).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        ApiServiceb bottomColumnsApi = retrofit.create(ApiServiceb.class);

        bottomColumnsApi.getdetails(map).b(Schedulers.io()).a(rx.android.b.a.a()).a(new c_2<Zsbeanb>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged. The listener never hears of them.
                Log.e("bottom", "onNext: " + e.toString());
            }

            @Override
            public void onNext(Zsbeanb bottomColumnsResponse) {

                handleResponse(bottomColumnsResponse);
            }
        });
    }

    public interface BottomColumnsListener {
        void onBottomColumnsLoaded(ArrayList<Zsbeanb.ColumnsBean> columns);
    }

    public void handleResponse(Zsbeanb columnsResponse) {
        // Reads the first column's phone icon, so the list must be non-empty and that icon
        // non-null, or this throws before the listener runs.
        Log.e("sbottom", "onNext: " + ((Zsbeanb.ColumnsBean)columnsResponse.getColumns().get(0)).getPhoneIcon().toString());
        // The cast requires getColumns to return an ArrayList.
        columns = (ArrayList<Zsbeanb.ColumnsBean>) columnsResponse.getColumns();
        listener.onBottomColumnsLoaded(columns);
    }
}
