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
 * Paged form of MoreListLoader on the same endpoint. The caller supplies page and lastFileId.
 */
public class MorePagedListLoader {
    ArrayList<Zsbeans.ListBean> morePagedList;
    private MorePagedListListener listener;
    private String columnId;

    public void setListener(MorePagedListListener listener) {
        this.listener = listener;
    }

    public void loadMorePagedList(String baseUr,int columnId, int page, int lastFileId) {
        // As in MoreListLoader, the preference value is only logged. The request uses the columnId
        // argument.
        this.columnId = PreferenceUtil.get(ReaderApplication.instance, "moreldr", "").toString();
        Log.e("ccc", "getUrlq: "+this.columnId);

        Map<String, String> map = new HashMap<String, String>();
        map.put("columnId", columnId+"");
        map.put("version", "0");
        // Sent as decimal strings. Page 3 with lastFileId 0 sends "3" and "0".
        map.put("lastFileId", lastFileId+"");
        map.put("page", page+"");
        map.put("adv", "1");
        map.put("columnStyle", "205");

        // Each response replaces this list wholesale, so earlier pages are not kept here.
        morePagedList = new ArrayList<>();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUr).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        ApiServices listApi = retrofit.create(ApiServices.class);

        listApi.more(map).b(Schedulers.io()).a(rx.android.b.a.a()).a(new c_2<Zsbeans>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged. The listener is not called.
                Log.e("zsgd", "onError: "+e.toString() );
            }

            @Override
            public void onNext(Zsbeans listResponse) {

                handleResponse(listResponse);
            }
        });
    }

    public interface MorePagedListListener {
        void onMorePagedListLoaded(ArrayList<Zsbeans.ListBean> morePagedList);
    }

    public void handleResponse(Zsbeans listResponse) {
        // Reads the first item's title, so an empty page throws here and is never delivered to the
        // listener.
        Log.e("zsgd", "onNext: "+listResponse.getList().get(0).getTextTitle() );
        morePagedList = (ArrayList<Zsbeans.ListBean>)listResponse.getList();
        // Requires setListener to have been called before the response arrives.
        listener.onMorePagedListLoaded(morePagedList);

    }
}
