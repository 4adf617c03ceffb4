package com.galvovex.liangshanfabu.home.network;

import android.util.Log;

import com.galvovex.liangshanfabu.home.bean.ApiServicebLoc;
import com.galvovex.liangshanfabu.home.bean.Loc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.c_2;
import rx.schedulers.Schedulers;

/**
 * Requests the list items of one column and passes them to the listener.
 */
public class LocationsLoader {

    ArrayList<Loc.ListBean> locations;
    private LocationsListener listener;

    public void setListener(LocationsListener listener) {
        this.listener = listener;
    }

    public void loadLocations(String baseUr,int id) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("columnId", id+"");
        map.put("version", "0");
        // lastFileId and page are both fixed at "0". BottomListLoader sends the same query but
        // takes these two as arguments.
        map.put("lastFileId", "0");
        map.put("page", "0");
        map.put("adv", "1");
        map.put("columnStyle", "205");

        locations = new ArrayList<>();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUr).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        ApiServicebLoc locationsApi = retrofit.create(ApiServicebLoc.class);

        locationsApi.locations(map).b(Schedulers.io()).a(rx.android.b.a.a()).a(new c_2<Loc>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Only logged. The listener is not called on failure.
                Log.e("locations", "onNext: "+e.toString() );
            }

            @Override
            public void onNext(Loc listResponse) {
                handleResponse(listResponse);
            }
        });
    }

    public interface LocationsListener{
        void onLocationsLoaded(ArrayList<Loc.ListBean> locations);
    }

    public void handleResponse(Loc locationArticles) {
        // Reads the first item's title, so an empty list throws here before the listener is
        // notified.
        Log.e("locations", "onNext: "+locationArticles.getList().get(0).getTextTitle() );
        locations = (ArrayList<Loc.ListBean>) locationArticles.getList();
        // Requires setListener to have been called before the response arrives.
        listener.onLocationsLoaded(locations);
    }
}
