/*
 * Posts an activity registration for an ActivityJoinView. The view builds the form with
 * buildParams and passes it to submitActivity, which posts it to getSubmitUrl. The callbacks show
 * loading on start, hand a non-null JSON reply to showJoinResult, and hide loading on both success
 * and failure.
 */
package com.galvovex.liangshanfabu.campaign.presenter;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.campaign.view.ActivityJoinView;
import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.welcome.presenter.BasePresenter;

import java.util.HashMap;

/**
 * $activity报名接口时序处理
 */

public class SaveActivityPresenter implements BasePresenter {
    private ActivityJoinView view;
    private ReaderApplication app;

    public SaveActivityPresenter(ActivityJoinView view, ReaderApplication app) {
        this.view = view;
        this.app = app;
    }

    @Override
    public void start() {

    }

    /**
     * A null reply is not passed on. The view then only gets hideLoading and shows no result
     * message.
     */
    public void submitActivity(HashMap params) {
        HttpClient.getInstance().post(getSubmitUrl(), params,
                new RequestCallback<String>() {
                    @Override
                    public void onStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onSuccess(String json) {
                        if (json != null) {
                            view.showJoinResult(json);
                        }
                        view.hideLoading();
                    }

                    @Override
                    public void onFail(String errorEvent) {
                        view.hideLoading();
                    }

                });
    }

    public String getSubmitUrl() {
        // saveActivity is appended to the app_global_address resource string with no separator
        // added.
        String url = ReaderApplication.getInstance().getResources().getString(R.string.app_global_address) + "saveActivity";
        return url;
    }

    /**
     * siteId is always the string "1", whatever the caller's site. Longitude and latitude become
     * strings by appending "". location is put in as cacheHelper returns it.
     */
    public HashMap buildParams(int fileId, String userID, String userName, String realName, String phone, String device, String userImage) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("fileId", fileId);// 文档ID
        params.put("userID", userID);
        params.put("siteId", "1");
        params.put("userName", userName);
        params.put("realName", realName);
        params.put("phone", phone);
        params.put("longitude", ReaderApplication.getInstance().cacheHelper.getLongitude() + "");
        params.put("latitude", ReaderApplication.getInstance().cacheHelper.getLatitude() + "");
        params.put("location", ReaderApplication.getInstance().cacheHelper.getLocation());
        params.put("device", device);
        params.put("userImage", userImage);
        return params;
    }
}
