/*
 * Holds two separate ways of loading columns, each with its own constructor. The HomeColumnView
 * constructor serves loadData, a Retrofit ApiService.getdetail request delivered through
 * handleResponse. The SwitchLocationView constructor serves loadLeftColumns and loadRightColumns,
 * which call ColumnJsonParser on a new thread and post the result to the main looper. Each
 * constructor sets only its own fields, so an object must be used only through the methods of the
 * path it was built for.
 */
package com.galvovex.liangshanfabu.home.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.common.ColumnJsonParser;
import com.galvovex.liangshanfabu.home.bean.ApiService;
import com.galvovex.liangshanfabu.home.bean.Zsbean;
import com.galvovex.liangshanfabu.util.PreferenceUtil;
import com.galvovex.liangshanfabu.home.view.HomeColumnView;
import com.galvovex.liangshanfabu.home.view.SwitchLocationView;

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
 * Fetches the child columns of the column id stored under "zscolumnid" and passes them to the
 * listener. The city switch's form lists the columns under parentColumnId (the cities, left) and
 * the columns under one of them (right).
 */
public class HomeColumnPresenter {

    /**
     * Last value read from the zscolumnid preference; it is sent as parentColumnId.
     */
    private String columnId;
    ArrayList<Zsbean.ColumnsBean> columns;
    private HomeColumnView listener;

    public void setListener(HomeColumnView listener) {
        this.listener = listener;
    }

    public HomeColumnPresenter(HomeColumnView view) {
        this.listener = view;
    }

    /**
     * app, parentColumnId and switchView are set only by the four-argument constructor and used
     * only by loadCities.
     */
    private ReaderApplication app;
    private int parentColumnId;
    private SwitchLocationView switchView;

    public HomeColumnPresenter(Context context, ReaderApplication app, int parentColumnId, SwitchLocationView view) {
        this.app = app;
        this.parentColumnId = parentColumnId;
        this.switchView = view;
    }

    public void loadLeftColumns() {
        // -1 marks the left list: loadCities then delivers the cities themselves.
        loadCities(-1);
    }

    public void loadRightColumns(int leftPosition) {
        // leftPosition is the index of a city in the list loadLeftColumns delivered; it is
        // resolved by fetching the cities again.
        loadCities(leftPosition);
    }

    private void loadCities(final int leftPosition) {
        // A new Handler on the main looper for each call, used to post the result to the view.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The city list is fetched on every call, the right side included, so the index
                // refers to the list as it is now.
                ArrayList<Column> cities = ColumnJsonParser.getColumns(app.serverUrl, parentColumnId);
                // Example: with three cities, position 1 fetches the columns of the second city;
                // position 3 or a null city list gives null.
                final ArrayList<Column> columns = leftPosition < 0 ? cities : cities == null || leftPosition >= cities.size()
                        ? null : ColumnJsonParser.getColumns(app.serverUrl, cities.get(leftPosition).getColumnId());
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // null covers both a failed fetch and an out-of-range position; both show
                        // network_error.
                        if (columns == null) {
                            switchView.showError(app.getString(R.string.network_error));
                        } else if (leftPosition < 0) {
                            switchView.showLeftColumns(columns);
                        } else {
                            switchView.showRightColumns(columns);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Needs the listener from the one-argument constructor; baseUr must be a full URL ending in
     * '/', or Retrofit.Builder.baseUrl throws.
     */
    public void loadData(String baseUr) {
        // Read on every call, so a changed preference takes effect on the next load.
        columnId = PreferenceUtil.get(ReaderApplication.instance, "zscolumnid", "").toString();
        Log.e("zscolumnid", "getUrlq: " + columnId);

        Map<String, String> map = new HashMap<String, String>();
        map.put("siteId", "1");
        // When the preference is unset, its default "" is sent as parentColumnId.
        map.put("parentColumnId", columnId);
        map.put("version", "0");
        map.put("columnType", "-1");

        // Reset before the request. It stays an empty list until a response replaces it.
        columns = new ArrayList<>();
        // Retrofit and the service proxy are rebuilt on every call.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUr).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        ApiService columnsApi = retrofit.create(ApiService.class);

        // The request runs on the io scheduler; onNext and onError run on the main thread.
        columnsApi.getdetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Zsbean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The view hears of a failure, so it can stop its spinner.
                Log.e("leadonError", "onError: " + e.toString());
                listener.showError(e.toString());
            }

            @Override
            public void onNext(Zsbean columnsResponse) {
                handleResponse(columnsResponse);
            }
        });
    }

    /**
     * The cast requires getColumns to return an ArrayList; the listener receives the same list
     * stored in the field.
     */
    public void handleResponse(Zsbean columnsResponse) {
        Log.e("leadonNext", "onNext: " + columnsResponse.getColumns().size());
        columns = (ArrayList<Zsbean.ColumnsBean>) columnsResponse.getColumns();
        listener.onColumnsLoaded(columns);
    }
}
