/*
 * Shows the registration form for an activity and submits it. readArguments takes the article data
 * from the arguments. initViews fills name and phone from the logged-in account, or opens the
 * login screen for a result when no one is logged in, and onResume refills the account fields each
 * time the screen returns. The ok button checks the name and the phone, builds parameters through
 * SaveActivityPresenter and posts them. The reply arrives in showJoinResult, which closes the
 * screen on success, while the other three clickable views just close it.
 */
package com.galvovex.liangshanfabu.campaign.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.campaign.bean.ActivityBean;
import com.galvovex.liangshanfabu.campaign.presenter.SaveActivityPresenter;
import com.galvovex.liangshanfabu.campaign.view.ActivityJoinView;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;
import com.galvovex.liangshanfabu.util.PhoneValidator;

import org.json.JSONException;
import org.json.JSONObject;

/**报名界面
 * 
 */

public class JoinActivity extends BaseActivity implements ActivityJoinView {
    @Bind(R.id.name)
    EditText etname;
    @Bind(R.id.phonenum)
    EditText phonenum;
    @Bind(R.id.blank_view)
    View blank_view;
    @Bind(R.id.view_btn_left)
    Button btLeft;
    @Bind(R.id.cancel)
    Button btCancel;
    @Bind(R.id.ok)
    Button ibok;

    /**
     * Sent as userName. fillUserInfo sets it from the account username, and submitJoin then
     * overwrites it with the account nickname or a fixed fallback.
     */
    private String nickname;
    /**
     * Set only by fillUserInfo and sent as userImage, so it stays null while no one is logged in.
     */
    private String headImage;
    private String phone;
    private Boolean loggedIn = false;
    /**
     * Holds the last server message read by showJoinResult and keeps it across submissions.
     */
    String message;
    private final String statusNone ="0", statusPending="1", statusApproved="2",statusRejected="3";
    private final String phoneRequiredMsg="请输入手机号", nameRequiredMsg="请输入姓名";
    private final String phoneFormatMsg="手机号码格式错误";

    /**
     * Sent as fileId in the registration parameters.
     */
    private int articleId;
    private String deviceId;
    private String articleUrl;
    private String articleTitle;
    private String siteId;
    private String columnSource;
    private String platform;
    private String columnId;
    private String userId;
    private String name;

    private SaveActivityPresenter joinPresenter;
    private ActivityBean activityBean;

    @Override
    protected void initData() {
        joinPresenter = new SaveActivityPresenter(this, application);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initViews() {
        // The name field gets the account nickname. The local phonenum shadows the bound field but
        // finds the same R.id.phonenum view.
        if (ReaderApplication.isLoggedIn) {
            account = getAccountInfo();
            if (etname != null && account != null) {
                String nickname = account.getMember().getNickname();
                if (nickname != null) {
                    etname.setText(nickname);
                    etname.setSelection(nickname.length());
                }
            }
            EditText phonenum = (EditText) findViewById(R.id.phonenum);
            if (phonenum != null && account != null) {
                String phone = account.getMember().getPhone();
                if (phone != null) {
                    phonenum.setText(phone);
                    phonenum.setSelection(phone.length());
                }
            }
        } else {
            // After the login screen closes, onResume runs fillUserInfo, which fills the phone
            // field when it is empty.
            Intent intent = new Intent();
            intent.setClass(this, NewLoginActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void readArguments(Bundle args) {
        // articleId falls back to 0 when absent. siteId and columnId come from global app state,
        // not from args.
        articleId = args.getInt("articleId", 0);
        deviceId = args.getString("deviceId");
        articleUrl = args.getString("articleUrl");
        articleTitle = args.getString("articleTitle");
        siteId = ReaderApplication.siteId + "";
        columnSource = args.getString("columnSource");
        platform = "android";
        columnId = ReaderApplication.currentColumnId;
        // getSerializable returns null when "data" is absent, so activityBean can be null.
        activityBean = (ActivityBean) args.getSerializable("data");
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Only ok submits. The back button, cancel and the blank area all close the screen.
     */
    @OnClick({R.id.cancel, R.id.view_btn_left, R.id.ok, R.id.blank_view})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.view_btn_left:
                finish();
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.ok:
                submitJoin();
                break;
            case R.id.blank_view:
                finish();
                break;
        }
    }

    @Override
    public void showToast(String tips) {

    }

    @Override
    public void showError(String error) {

    }

    /**
     * The checks run in order: empty name, then empty phone, then phone format. The first failure
     * shows its toast and nothing is sent. For example, a filled name with phone "123" shows only
     * the format message. A name of spaces is not empty and passes.
     */
    private void submitJoin() {
        if (TextUtils.isEmpty(etname.getText().toString())) {
            Toast.makeText(getApplicationContext(), nameRequiredMsg,Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phonenum.getText().toString())) {
            Toast.makeText(getApplicationContext(), phoneRequiredMsg, Toast.LENGTH_SHORT).show();
        } else if(!TextUtils.isEmpty(phonenum.getText().toString()) && !PhoneValidator.isMobileNumber(phonenum.getText().toString())){
            Toast.makeText(getApplicationContext(),phoneFormatMsg,Toast.LENGTH_SHORT).show();
        } else {
            name = etname.getText().toString();
            phone = phonenum.getText().toString();
            // With no account, userId is "0" and the fixed nickname is used. The typed name always
            // goes as realName.
            if (account != null) {
                userId = account.getMember().getUserid();
                nickname = account.getMember().getNickname();
            } else {
                userId = "0";
                nickname = "手机用户";
            }
            // headImage comes from the last fillUserInfo and is null if that never found an
            // account.
            joinPresenter.submitActivity(joinPresenter.buildParams(articleId, userId, nickname, name, phone, deviceId, headImage));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join;
    }

    /**
     * Runs every time the screen returns, including after the login screen closes. The phone field
     * is filled only while it is empty, so a number the reader typed is kept.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fillUserInfo();
    }

    /**
     * Does nothing while no one is logged in or getAccountInfo returns null. It overwrites phone,
     * nickname, headImage and userId from the account.
     */
    private void fillUserInfo() {
        loggedIn = ReaderApplication.isLoggedIn;
        if(loggedIn ){
            account = getAccountInfo();
            if(null != account){
                phone=account.getMember().getPhone();
                nickname=account.getMember().getUsername();
                headImage=account.getMember().getHead();
                userId=account.getMember().getUserid();
                EditText mphonenum = (EditText) findViewById(R.id.phonenum);
                if (TextUtils.isEmpty(mphonenum.getText())) {
                    mphonenum.setText(phone);
                }
            }
        }
    }

    protected boolean isNightModeEnabled() {
        return false;
    }

    @Override
    public void showJoinResult(String jsonResult) {
        // The presenter never passes null here, so this branch covers an empty string reply.
        if (TextUtils.isEmpty(jsonResult)) {
            Toast.makeText(getApplicationContext(),"提交失败，请稍后重试",Toast.LENGTH_SHORT).show();
        } else {
            // Parse failure shows the failure toast and returns before the success check.
            try {
                JSONObject jsonObject = new JSONObject(jsonResult);
                if (jsonObject.has("message")) {
                    message = jsonObject.optString("message");
                    Log.e("接口返回：", "JoinSucesss: " +message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),"提交失败，请稍后重试",Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the exact message "报名成功" counts as success. A missing message shows the
            // duplicate notice, and unparsable JSON the failure notice. message keeps its previous
            // value when the new response has no "message" key.
            if ("报名成功".equals(message)) {
                Toast.makeText(getApplicationContext(),"报名成功",Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(getApplicationContext(),"请不要重复报名", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
