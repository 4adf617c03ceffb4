package com.galvovex.liangshanfabu.home.network;

import android.util.Log;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.home.bean.ApiServices;
import com.galvovex.liangshanfabu.home.bean.Zsbeans;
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
 * Requests the list items of a given column, with the same query as LocationsLoader.
 */
public class MoreListLoader {
    ArrayList<Zsbeans.ListBean> moreList;
    private String columnId;
    private MoreListListener listener;
    public void setListener(MoreListListener listener) {
        this.listener = listener;
    }

    public void loadMoreList(String baseUr,int columnId) {
        // The stored "moreldr" value is kept in the field and only logged. The request below uses
        // the columnId argument, which shadows this field.
        this.columnId = PreferenceUtil.get(ReaderApplication.instance, "moreldr", "").toString();
        Log.e("ccc", "getUrlq: "+this.columnId);

        Map<String, String> map = new HashMap<String, String>();
        // This is the int parameter, not the field read from preferences above.
        map.put("columnId", columnId+"");
        map.put("version", "0");
        map.put("lastFileId", "0");
        map.put("page", "0");
        map.put("adv", "1");
        map.put("columnStyle", "205");

        moreList = new ArrayList<>();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUr).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        ApiServices listApi = retrofit.create(ApiServices.class);

        listApi.more(map).b(Schedulers.io()).a(rx.android.b.a.a()).a(new c_2<Zsbeans>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Failure is only logged, and the listener is not called.
                Log.e("bbs", "onNext: "+e.toString() );
            }

            @Override
            public void onNext(Zsbeans listResponse) {

                handleResponse(listResponse);
            }
        });
    }

    public interface MoreListListener{
        void onMoreListLoaded(ArrayList<Zsbeans.ListBean> moreList);
    }

    public void handleResponse(Zsbeans listResponse) {
        // An empty list throws here before the listener is notified.
        Log.e("bbc", "onNext: "+listResponse.getList().get(0).getTextTitle() );
        moreList = (ArrayList<Zsbeans.ListBean>)listResponse.getList();
        // Requires setListener to have been called before the response arrives.
        listener.onMoreListLoaded(moreList);

    }
}
