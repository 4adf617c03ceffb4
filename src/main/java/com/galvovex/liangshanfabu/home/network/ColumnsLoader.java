package com.galvovex.liangshanfabu.home.network;

import android.util.Log;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.home.bean.ApiService;
import com.galvovex.liangshanfabu.home.bean.Zsbean;
import com.galvovex.liangshanfabu.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.c_2;
import rx.schedulers.Schedulers;

/**
 * Fetches the child columns of the column id stored under "zscolumnid" and passes them to the
 * listener.
 */
public class ColumnsLoader {

    private String columnId;
    ArrayList<Zsbean.ColumnsBean> columns;
    private ColumnsListener listener;

    public void setListener(ColumnsListener listener) {
        this.listener = listener;
    }

    public void loadColumns(String baseUr) {
        // Read on every call, so a changed preference takes effect on the next load.
        columnId = PreferenceUtil.get(ReaderApplication.instance, "zscolumnid", "").toString();
        Log.e("zscolumnid", "getUrlq: " + columnId);

        Map<String, String> map = new HashMap<String, String>();
        map.put("siteId", "1");
        map.put("parentColumnId", columnId);
        map.put("version", "0");
        map.put("columnType", "-1");

        // Reset before the request. It stays an empty list until a response replaces it.
        columns = new ArrayList<>();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUr).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        ApiService columnsApi = retrofit.create(ApiService.class);

        columnsApi.getdetail(map).b(Schedulers.io()).a(rx.android.b.a.a()).a(new c_2<Zsbean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged. The listener is not called, so callers get no signal.
                Log.e("leadonError", "onError: " + e.toString());
            }

            @Override
            public void onNext(Zsbean columnsResponse2) {
                handleResponse(columnsResponse2);
            }
        });
    }

    public interface ColumnsListener {
        void onColumnsLoaded(ArrayList<Zsbean.ColumnsBean> columns);
    }

    public void handleResponse(Zsbean columnsResponse) {
        // Reads the second column, so the response needs at least two columns or this throws
        // before the listener runs.
        Log.e("leadonNext", "onNext: " + columnsResponse.getColumns().get(1).getColumnName());
        columns = (ArrayList<Zsbean.ColumnsBean>) columnsResponse.getColumns();
        // setListener must be called before the response arrives. A null listener throws here.
        listener.onColumnsLoaded(columns);
    }
}
