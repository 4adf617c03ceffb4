package com.galvovex.liangshanfabu.home.network;

import android.util.Log;

import com.galvovex.liangshanfabu.home.bean.ApiServicebq;
import com.galvovex.liangshanfabu.home.bean.Zsbxq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.c_2;
import rx.schedulers.Schedulers;

/**
 * Paged form of the LocationsLoader query. The caller supplies column, page and lastFileId.
 */
public class BottomListLoader {
    ArrayList<Zsbxq.ListBean> bottomList;
    private BottomListListener listener;

    public void setListener(BottomListListener listener) {
        this.listener = listener;
    }

    public void loadBottomList(String baseUr,int columnId,int page,int lastFileId) {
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
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUr).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        ApiServicebq bottomListApi = retrofit.create(ApiServicebq.class);

        bottomListApi.bottoms(map).b(Schedulers.io()).a(rx.android.b.a.a()).a(new c_2<Zsbxq>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                Log.e("zsdbgd", "onError: "+e.toString() );
            }

            @Override
            public void onNext(Zsbxq listResponse) {

                handleResponse(listResponse);
            }
        });
    }

    public interface BottomListListener {
        void onBottomListLoaded(ArrayList<Zsbxq.ListBean> bottomList);
    }

    public void handleResponse(Zsbxq listResponse) {
        // An empty page throws here, so it is never delivered to the listener.
        Log.e("zsdbgd", "onNext: "+listResponse.getList().get(0).getTextTitle() );
        bottomList = (ArrayList<Zsbxq.ListBean>)listResponse.getList();
        listener.onBottomListLoaded(bottomList);
    }
}
