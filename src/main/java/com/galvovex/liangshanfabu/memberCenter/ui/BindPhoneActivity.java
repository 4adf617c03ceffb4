/*
 * Runs the phone change through EventBus, which the activity joins in initViews and leaves in
 * onDestroy. SMSSDK callbacks are reposted as SmsEvent and handled on the main thread. That
 * handler in turn posts BindStepEvent for toasts and for starting the send-code countdown. The
 * smartVerified flag links the two steps: the send callback sets it, and submitBind reads it to
 * skip the code check. When the bind reply carries code 1, onBindResult posts BindSuccessEvent,
 * which this same activity handles by saving the new number into the cached account, and then
 * finishes.
 */
package com.galvovex.liangshanfabu.memberCenter.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.memberCenter.event.ColumnEvents;
import com.galvovex.liangshanfabu.memberCenter.presenter.MemberPresenter;
import com.galvovex.liangshanfabu.memberCenter.view.MemberView;
import com.galvovex.liangshanfabu.util.PhoneValidator;
import com.galvovex.liangshanfabu.util.ToastUtil;
import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for changing the member's phone number. A code is sent through SMSSDK for the number
 * entered. The bind request goes through the presenter only after SMSSDK accepts that code, or at
 * once when SMSSDK reported the number smart-verified. The server reply comes back in onBindResult.
 */
public class BindPhoneActivity extends BaseActivity implements  MemberView {


    /**
     * Filled by the ViewBinder when the activity binds its views, and set back to null by unbind.
     */
    @Bind(R.id.bind_phone)
    EditText bindPhone;
    @Bind(R.id.bind_sms_code)
    EditText binSmsCode;
    @Bind(R.id.bind_get_sms)
    Button getSms;
    @Bind(R.id.bind_ok)
    Button bindOk;

    private EventHandler smsHandler;
    private MemberPresenter memberPresenter;
    private String phone;
    /**
     * Reset to false on every send request and replaced by the Boolean that the send callback
     * delivers.
     */
    private boolean smartVerified = false;
    /**
     * Created in initData and cancelled in onDestroy; a countdownStartEvent starts it.
     */
    private BindPhoneActivity.SendCodeTimer sendCodeTimer;
    private final int smsCodeLength = 6;

    @OnClick({R.id.bind_get_sms, R.id.bind_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_get_sms:
                phone = bindPhone.getText().toString();
                // This check runs on the raw text, spaces included, so a 10-character entry stops
                // here before the format check runs.
                if (phone.length() < 11) {
                    ToastUtil.show(context, "请输入11位手机号");
                    return;
                }
                if (PhoneValidator.isMobileNumber(phone)) {
                    //调用接口发送短信
                    bindPhone.setEnabled(false);
                    smartVerified = false;
                    // The outcome is not returned here. It comes back asynchronously as a SmsEvent
                    // to getbindPhoneSMSCodeSucessCallBack.
                    SMSSDK.getVerificationCode("+86", phone);
                    // The grey text is turned back to the theme colour by the timer's onFinish or
                    // by a sendFailEvent.
                    getSms.setTextColor(getResources().getColor(R.color.text_color_999));
                } else {
                    ToastUtil.show(context, "手机号码格式错误");
                }
                break;
            case R.id.bind_ok:
                submitBind();
                break;
        }
    }

    /**
     * Spaces are stripped from both inputs before checking, so "138 0013 8000" counts as 11
     * digits. The code is checked by SMSSDK; the bind request is sent only from the SMS callback
     * once that check passes, or at once for a smart-verified number, whose code field holds only
     * the notice.
     */
    private void submitBind() {
        this.phone = bindPhone.getText().toString();
        final String smsCode = binSmsCode.getText().toString();
        phone = phone.replaceAll(" ", "");
        String code = smsCode.replaceAll(" ", "");
        if (phone.length() < 11) {
            ToastUtil.show(this.context, "请输入11位手机号");
            return;
        }
        if (StringUtils.isBlank(phone)) {
            EventBus.getDefault().post(new ColumnEvents.BindStepEvent(phoneEmptyEvent, phoneEmptyMsg));
            return;
        }
        // An empty code is reported through a BindStepEvent, and receivedBindPhoneEvent shows the
        // toast.
        if (StringUtils.isBlank(code)) {
            EventBus.getDefault().post(new ColumnEvents.BindStepEvent(codeEmptyEvent, codeEmptyMsg));
            return;
        }
        Log.e("xxxxxxxxxxxxxxxx===phone>" ,phone);
        if (smartVerified) {
            // buildBindParams reads the number from the text field itself, not from this
            // space-stripped copy.
            memberPresenter.updatePhone(buildBindParams(), ReaderApplication.versionName);
            return;
        }

        // If SMSSDK accepts the code, the SmsEvent handler sends the bind request. A failed check
        // posts a BindErrorEvent instead.
        SMSSDK.submitVerificationCode("+86", phone, code);
    }

    @Override
    protected void initViews() {
        // Needed for the three @Subscribe methods below; onDestroy removes the registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The presenter reports back through onBindResult, because this activity implements
        // MemberView.
        this.memberPresenter = new MemberPresenter(this);
        registerSmsHandler();
        // 60000 ms ticking every 1000 ms, so the button counts down from about 59s before it
        // becomes clickable again.
        sendCodeTimer = new BindPhoneActivity.SendCodeTimer(60000, 1000);
    }

    /**
     * The map keeps insertion order, so the keys go out as newPhone, uid, siteid. siteId is turned
     * into a String by concatenating it with "".
     */
    private LinkedHashMap buildBindParams() {
        LinkedHashMap params = new LinkedHashMap();
        params.put("newPhone", bindPhone.getText().toString());
        params.put("uid", account.getMember().getUid());
        params.put("siteid", ReaderApplication.siteId+"");
        return params;
    }
    private void registerSmsHandler() {
        // The SDK callback does no UI work here; it only wraps its arguments in a SmsEvent,
        // which is handled by the main-thread subscriber below.
        smsHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                EventBus.getDefault().post(new ColumnEvents.SmsEvent(event, result, data));
            }
        };
        // The SDK holds on to this handler until onDestroy unregisters it.
        SMSSDK.registerEventHandler(smsHandler);
    }

    @Override
    public void onBindResult(final boolean success, final String msg) {
        // success alone is not enough. msg must be a JSON body whose code is 1; any other code
        // shows nothing. For example, {"code":1,"value":{"phone":"…"}} leads to a toast, a
        // BindSuccessEvent carrying that phone, and finish. A parse failure is only printed.
        if (success) {
            try {
                JSONObject res = new JSONObject(msg);
                int code = res.getInt("code");
                if(code == 1){
                     String phone = res.getJSONObject("value").getString("phone");
                    ToastUtil.show(this, "修改手机号成功,请登录");
                    // Handled by receivedBindSuccessEvent in this same activity. It stays
                    // subscribed until onDestroy, which comes after finish.
                    EventBus.getDefault().post(new ColumnEvents.BindSuccessEvent(bindOkEvent, phone));
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(this,msg);
        }
    }

    /**
     * These are final fields with constant initializers, so Java treats them as constants, which
     * lets receivedBindPhoneEvent use them as case labels.
     */
    private final int countdownStartEvent = 12;
    private final int sendFailEvent = 11;
    private final int phoneEmptyEvent = 13;
    /**
     * codeFailEvent and sendLimitEvent are sent in a BindErrorEvent, not in a BindStepEvent.
     */
    private final int codeFailEvent = 44;
    private final int sendLimitEvent = 15;

    private final String fetchCodeFailMsg = "获取验证码失败";
    private final String phoneEmptyMsg = "手机号码不能为空";
    private final String phoneFormatErrorMsg = "手机号码格式错误";

    private final int bindOkEvent = 9;
    private final int bindFailEvent = 10;

    private final int codeEmptyEvent = 14;
    private final String codeEmptyMsg = "验证码不能为空";

    private final String bindSuccessMsg = "修改手机号成功,请登录";
    private final String bindFailMsg = "修改手机号失败";
    private final String sendLimitMsg = "每天发送短信的次数超限";


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops further ticks from writing to getSms once the activity is gone.
        sendCodeTimer.cancel();
        if (smsHandler != null) {
            SMSSDK.unregisterEventHandler(smsHandler);
        }
    }

    /**
     * 获取SMS验证码通信回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getbindPhoneSMSCodeSucessCallBack(ColumnEvents.SmsEvent event) {
        int eventType = event.eventType;
        int result = event.result;
        Object data = event.data;
        Log.e("xxxxxxxxxxxxxxxx===来了>" ,eventType+"laile"+result);

        // Three branches: RESULT_COMPLETE, then RESULT_ERROR, and any other result falls through
        // to the last branch.
        if (result == SMSSDK.RESULT_COMPLETE) {
            if (eventType == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//发送短信
                // Only a successful send starts the countdown, through receivedBindPhoneEvent. A
                // failed send leaves the button clickable.
                EventBus.getDefault().post(new ColumnEvents.BindStepEvent(countdownStartEvent, ""));
                smartVerified = (Boolean) data;
                // This subscriber already runs on the main thread, so runOnUiThread executes the
                // block immediately.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (smartVerified) {
                            // The notice fills the code field, so submitBind's blank check passes
                            // and the smart-verified path sends the bind request directly. The
                            // field is also made uneditable.
                            binSmsCode.setText("已通过智能验证");
                            binSmsCode.setFocusable(false);
                            binSmsCode.setKeyListener(null);
                        } else {
                            showToast("验证码已发送");
                        }
                    }
                });
            } else if (eventType == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                //验证成功后  发送绑定请求
                memberPresenter.updatePhone(buildBindParams(), ReaderApplication.versionName);
            }
        } else if( result == SMSSDK.RESULT_ERROR){
            // The error data's text is expected to be "java.lang.Throwable: " followed by a JSON
            // object. The prefix is stripped, and the "detail" value is shown; if that key is
            // absent, optString gives an empty toast. Text that is not JSON is only logged.
            bindPhone.setEnabled(true);
            try {
                String errorText = data.toString();
                Log.e("xxxxxxxxxxxxxxxx===data1>" ,errorText);
                errorText = errorText.replace("java.lang.Throwable: ", "");
                JSONObject res = new JSONObject(errorText);
                String detail = res.optString("detail");
                ToastUtil.show(context, detail);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("xxxxxxxxxxxxxxxx===data1>" ,"失败");

            }
        }
        else {
            // A failed code check is reported as codeFailEvent. Every other failure in this branch
            // is reported as the daily send limit, and data is cast to Throwable in both cases.
            if (eventType == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//短信验证回调
                ((Throwable) data).printStackTrace();
                EventBus.getDefault().post(new ColumnEvents.BindErrorEvent(codeFailEvent, fetchCodeFailMsg));
                bindPhone.setEnabled(true);
            }
            else {
                bindPhone.setEnabled(true);
                ((Throwable) data).printStackTrace();
                EventBus.getDefault().post(new ColumnEvents.BindErrorEvent(sendLimitEvent, sendLimitMsg));
            }
        }
    }
    private void showToast(String msg) {
        ToastUtil.show(context, msg);
    }

    /**
     * 绑定阶段通信回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedBindPhoneEvent(ColumnEvents.BindStepEvent event) {
        // Only these four types are handled; any other type is ignored.
        switch (event.type) {
            case sendFailEvent: {
                getSms.setTextColor(getResources().getColor(R.color.theme_color));
                showToast(fetchCodeFailMsg);
                break;
            }
            case countdownStartEvent: {
                sendCodeTimer.start();
                break;
            }
            case phoneEmptyEvent: {
                ToastUtil.show(context, phoneEmptyMsg);
                break;
            }
            case codeEmptyEvent: {
                ToastUtil.show(context, codeEmptyMsg);
                break;
            }

            default:
                break;
        }
    }

    /**
     * The number is changed: the cached account and the screens showing it take the new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedBindSuccessEvent(ColumnEvents.BindSuccessEvent event) {
        // The cached account's member gets the new number, the account is persisted as Gson JSON,
        // and then the same account object is broadcast in an AccountChangedEvent.
        account.getMember().setPhone(event.phone);
        saveAccount(new Gson().toJson(account));
        EventBus.getDefault().post(new ColumnEvents.AccountChangedEvent(account));
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {

    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "绑定手机号";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_phone_update;
    }

    @Override
    protected boolean useTranslucentBar() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showTips(String tips) {

    }

    @Override
    public void showError(String error) {

    }

    //计时防重复点击
    private class SendCodeTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Runs once the 60 s have elapsed and undoes what the ticks and the send request
            // changed: label, clickability and colour.
            getSms.setText("获取");
            getSms.setClickable(true);
            getSms.setTextColor(getResources().getColor(R.color.theme_color));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Reapplied on every tick so the button cannot be clicked during the countdown.
            getSms.setClickable(false);
            // millisUntilFinished is the remaining milliseconds and the division truncates, so
            // 59500 shows "59s".
            getSms.setText((millisUntilFinished / 1000) + "s");
        }
    }

}
