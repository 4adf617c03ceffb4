/*
 * Runs a phone-number registration screen. The user asks for an SMS code, types two matching
 * passwords and the code, then registers through RegisterPresenter. SMS SDK callbacks are
 * re-posted on EventBus as SmsEvent and handled on the main thread by registSucessCallBack. User
 * messages travel as RegisterEvent codes and are shown by receivedRegistEvent. The skipSms flag
 * decides whether the register button calls the presenter directly or first submits the code to
 * the SDK, whose success callback then registers. onCreate registers the SDK handler and builds
 * the timer, initViews registers with EventBus, and onDestroy undoes all three. The login
 * callbacks cache the returned account per site.
 */
package com.galvovex.liangshanfabu.memberCenter.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.XyActivity;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.memberCenter.event.ColumnEvents.AccountChangedEvent;
import com.galvovex.liangshanfabu.memberCenter.event.ColumnEvents.RegisterEvent;
import com.galvovex.liangshanfabu.memberCenter.event.ColumnEvents.SmsEvent;
import com.galvovex.liangshanfabu.memberCenter.presenter.AccountPresenter;
import com.galvovex.liangshanfabu.memberCenter.presenter.RegisterPresenter;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.memberCenter.view.LoginView;
import com.galvovex.liangshanfabu.memberCenter.view.MemberView2;
import com.galvovex.liangshanfabu.util.TaskSubmitUtil;
import com.galvovex.liangshanfabu.util.PhoneValidator;
import com.galvovex.liangshanfabu.util.PasswordEncoder;
import com.galvovex.liangshanfabu.util.ToastUtil;
import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewRegisterActivity2 extends BaseActivity implements MemberView2, LoginView {
    // 字符串常量
    private final String TAG = "NewRegisterActivity2";

    /**
     * RegisterEvent codes matched in receivedRegistEvent; each must stay distinct from every other
     * code in this class.
     */
    private final int ERROR_SERVER = 3;
    private final int ERROR_NETWORK = 4;
    private final int ERROR_EMPTY_FIELD = 5;
    private final int ERROR_PHONE_FORMAT = 6;
    private final int ERROR_PASSWORD_LENGTH = 7;
    private final int ERROR_PASSWORD_MISMATCH = 8;
    private final int REGIST_SUCCESS = 9;
    private final int REGIST_FAILED = 10;
    private final int LOGIN_SUCCESS = 11;
    private final int LOGIN_FAILED = 12;

    private final int SMS_COUNTDOWN = 13;
    private final int SMS_VERIFY_FAILED = 14;

    /**
     * Set apart from the running sequence; only its distinctness from the other codes matters to
     * the switch.
     */
    private final int SMS_SEND_FAILED = 44;

    private final int SMS_CODE_SENT = 15;
    private final int ENTER_SMS_CODE = 16;

    /**
     * receivedRegistEvent toasts these constants by code, not the text carried inside the event.
     */
    private final String serverErrorMsg = "服务器连接失败";
    private final String networkErrorMsg = "网络连接失败";
    private final String emptyFieldMsg = "必填信息不能为空";
    private final String phoneFormatMsg = "手机号码格式错误";
    private final String passwordLengthMsg = "密码长度须在6~15位之间";
    private final String passwordMismatchMsg = "密码不一致";
    private final String registSuccessMsg = "注册成功";
    private final String registFailedMsg = "注册失败";
    private final String loginSuccessMsg = "登录成功";
    private final String loginFailedMsg = "登录失败，请重新登录";
    private final String smsSendFailedMsg = "获取验证码失败";
    private final String smsVerifyFailedMsg = "验证码校验失败，请重新获取";
    private final String codeSentMsg = "验证码已发送";
    private final String enterSmsCodeMsg = "请输入验证码";

    /**
     * Kept so onDestroy can unregister exactly the handler instance that registerSmsHandler gave
     * the SDK.
     */
    private EventHandler smsEventHandler; // 短信验证码事件处理类
    private RegisterPresenter registerPresenter;
    private AccountPresenter accountPresenter;
    private MaterialDialog progressDialog;
    /**
     * Written by readArguments and read by initData, which calls getString on it, so it must be
     * non-null by then.
     */
    private Bundle savedBundle; // 保存Activity参数
    private String phone; // 手机号码
    /**
     * Filled by validatePasswords on each register press.
     */
    public String password;
    public String confirmPassword;
    private String encryptedPassword;
    private SharedPreferences sharedPreferences = null;
    /**
     * Built in onCreate with a 60 000 ms span and 1 000 ms ticks; started only by the
     * SMS_COUNTDOWN event.
     */
    private SmsCountDownTimer countDownTimer; // 计时器实例
    /**
     * False from each code request and each reset of the SMS step until a successful get-code
     * callback sets it from the SDK data. While false, pressing register submits the code to the
     * SDK first.
     */
    private boolean skipSms;




    @OnClick({R.id.btn_regist2, R.id.regist_get_sms, R.id.check, R.id.btn_login, R.id.xieyix, R.id.zhengcheng})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                finish();
                break;
            case R.id.xieyix:
                startActivity(new Intent(NewRegisterActivity2.this,XyActivity.class));
                break;
            case R.id.zhengcheng:
                startActivity(new Intent(NewRegisterActivity2.this,ZCActivity.class));
                break;
            case R.id.btn_regist2:
                // Steps run in this order: agreement checkbox, password checks, a non-blank code,
                // then the skipSms branch. Any failed step returns before a request is sent.
                if (cheke.isChecked()==true){

                    // Phone is read again at press time. registPhone is disabled after a code
                    // request, so it normally still holds the number the code was sent to.
                    phone = registPhone.getText().toString();
                    String inputSmsCode = registerSmsCode.getText().toString();

                    // 校验输入信息是否完整有效
                    if (!validateInput()) {
                        return;
                    }

                    // 校验验证码是否为空
                    if (StringUtils.isBlank(inputSmsCode)) {
                        ToastUtil.show(this, "请输入验证码");
                        return;
                    }

                    // 判断注册步骤
                    if (skipSms) {
                        registerPresenter.register(buildRegisterParams(), ReaderApplication.versionName); // 发起注册请求
                    } else {
                        showLoading();
                        SMSSDK.submitVerificationCode("+86", phone, inputSmsCode); // 上报短信验证码

                    }
                }else{
                    ToastUtil.show(this, "您还没有同意用户服务协议");
                }

                break;
            case R.id.regist_get_sms:

                // The number must pass PhoneValidator before any request. A bad number only posts
                // ERROR_PHONE_FORMAT and leaves the field editable.
                phone = registPhone.getText().toString();
                if (PhoneValidator.isMobileNumber(phone)) {
                    // 禁用电话号码输入框
                    registPhone.setEnabled(false);

                    // 发送获取验证码请求
                    skipSms = false;
                    SMSSDK.getVerificationCode("+86", phone);
                    // Only the colour changes here. The countdown, which makes the button
                    // unclickable, starts after the SDK reports success.
                    registGetSms.setTextColor(getResources().getColor(R.color.text_color_999)); // 修改按钮字体样式

                } else {
                    EventBus.getDefault().post(new RegisterEvent(ERROR_PHONE_FORMAT, phoneFormatMsg));
                }
                break;
        }
    }

    /**
     * Only the password rules are checked; phone format is checked when a code is requested.
     */
    private boolean validateInput() {

        return validatePasswords();

    }

    // 校验两次输入的密码是否一致
    private boolean validatePasswords() {
        // Rules: not empty, length 6 to 15 inclusive, and equal to the confirmation. For example
        // "abc12" (length 5) posts ERROR_PASSWORD_LENGTH, and "abc123" against "abc124" posts
        // ERROR_PASSWORD_MISMATCH. Each failure also leaves btnRegist2 clickable and focusable.
        password = edtRegistPwdOne.getText().toString();
        confirmPassword = edtRegistPwdTwo.getText().toString();

        if (password.equals("")) {
            EventBus.getDefault().post(new RegisterEvent(ERROR_EMPTY_FIELD, emptyFieldMsg));
            btnRegist2.setClickable(true);
            btnRegist2.setFocusable(true);
            return false;
        }

        if (password.length() < 6 || password.length() > 15) {
            EventBus.getDefault().post(new RegisterEvent(ERROR_PASSWORD_LENGTH, passwordLengthMsg));
            btnRegist2.setClickable(true);
            btnRegist2.setFocusable(true);
            return false;
        }

        if (!password.equals(confirmPassword)) {
            EventBus.getDefault().post(new RegisterEvent(ERROR_PASSWORD_MISMATCH, passwordMismatchMsg));
            btnRegist2.setClickable(true);
            btnRegist2.setFocusable(true);
            return false;
        }

        return true;
    }



    @Override
    protected void readArguments(Bundle savedInstanceState) {
        savedBundle = savedInstanceState;
    }

    // 显示加载提示框
    @Override
    public void showLoading() {
        // Only the first showDialog call after a dismiss builds a dialog, so this text applies
        // then.
        showDialog("提交中...");
    }

    // 隐藏加载提示框
    @Override
    public void hideLoading() {
        dismissDialog();
    }

    // 错误回调方法
    @Override
    public void onError(String error) {
        // Dismisses any open dialog first so a failed request does not leave the screen blocked; a
        // blank error shows no toast.
        dismissDialog();
        if (!StringUtils.isBlank(error)) {
            ToastUtil.show(context, error);
        }
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "立即注册";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newregister2;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }
    @Bind(R.id.regist_phone)
    EditText registPhone;//手机
    @Bind(R.id.edt_regist_pwd_one)
    EditText edtRegistPwdOne;//密码
    @Bind(R.id.edt_regist_pwd_two)
    EditText edtRegistPwdTwo;//确认密码
    @Bind(R.id.register_username)
    EditText registerUsername;//用户名
    @Bind(R.id.btn_regist2)
    Button btnRegist2;//立即注册
    @Bind(R.id.register_sms_code)
    EditText registerSmsCode;//验证码
    @Bind(R.id.register_nickname)
    EditText registerNickname;//昵称
    @Bind(R.id.register_region)
    EditText registerRegion;//地区
    @Bind(R.id.register_org)
    EditText registerOrg;//组织
    @Bind(R.id.register_position)
    EditText registerPosition;//职业
    @Bind(R.id.regist_get_sms)
    Button registGetSms;//获取验证码
    @Bind(R.id.home_mainview_split)
    View split;
    @Bind(R.id.tv_home_title)
    TextView title;
    @Bind(R.id.btn_login)
    TextView btn_login;
    @Bind(R.id.view_status_bar)
    View view_status_bar;
    @Bind(R.id.check)
    CheckBox cheke;
    boolean nightMode;
    @Bind(R.id.xieyix)
    TextView xieyix;
    @Bind(R.id.zhengcheng)
    TextView zhengcheng;

    @Override
    protected void initViews() {

        // Required for the two @Subscribe methods to receive events; unregistered in onDestroy.
        EventBus.getDefault().register(this);

        statusViewBar(view_status_bar);
        setLeftButtonType(1);
        setRightButtonType(2);
        // The agreement box starts checked, so registering is refused only if the user unticks it.
        cheke.setChecked(true);
        // Night mode comes from the application's "NightModeMsg" preferences, key "nightState",
        // defaulting to false. It only picks the colour of the login link.
        SharedPreferences modeMsg = application.getSharedPreferences("NightModeMsg",MODE_PRIVATE);
        if(modeMsg.getBoolean("nightState",false)){
            nightMode = true;
        }else{
            nightMode = false;
        }
        if(nightMode){
            btn_login.setTextColor(getResources().getColor(R.color.text_color_999));
        }else{
            btn_login.setTextColor(getResources().getColor(R.color.theme_color));
        }
        btn_login.setText( Html.fromHtml("<u>"+"登录"+"</u>"));



    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class is set up first. The SDK handler and the timer are then created once per
        // activity instance.
        super.onCreate(savedInstanceState);

        // 注册短信验证事件
        registerSmsHandler();

        // 取得计时器实例
        countDownTimer = new SmsCountDownTimer(60 * 1000, 1000);
    }

    // 注册短信验证事件
    private void registerSmsHandler() {
        // 创建事件处理类
        smsEventHandler = new EventHandler() {
            // Posting to EventBus lets the MAIN-mode subscriber touch views whichever thread the
            // SDK calls from.
            @Override
            public void afterEvent(int event, int result, Object data) {
                // 将短信SDK回调转发到EventBus
                EventBus.getDefault().post(new SmsEvent(event, result, data));
            }
        };

        // 将短信验证注册事件
        SMSSDK.registerEventHandler(smsEventHandler);
    }


    // 注册短信验证成功回调方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registSucessCallBack(final SmsEvent event) {
        // Dispatches on result first, then on event type. Success either starts the countdown or
        // registers; failure data is treated as a Throwable.
        final int eventType = event.eventType;
        int result = event.result;
        Object data = event.data;
        Log.e(TAG, "~~~" + eventType + "~~~" + result);

        // 成功
        if (result == SMSSDK.RESULT_COMPLETE) {
            // 发送验证码成功
            if (eventType == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                // Starts the countdown through receivedRegistEvent, only after the SDK confirms
                // the code request.
                EventBus.getDefault().post(new RegisterEvent(SMS_COUNTDOWN, ""));
                // For a get-code event the data is read as a Boolean and decides whether register
                // skips code submission.
                skipSms = (Boolean) data;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new RegisterEvent(SMS_CODE_SENT, codeSentMsg));
                    }
                });

            } else if (eventType == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) { // 校验验证码成功
                // A verified code leads straight to registration with the same parameters the
                // skipSms path builds.
                registerPresenter.register(buildRegisterParams(), ReaderApplication.versionName); // 发起注册请求
            }
        } else { // 失败
            if (eventType == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) { // 校验验证码失败
                // Submit failure hides the loading dialog that the register button opened. Any
                // other failure is treated as a failed code request and re-enables the phone field
                // via SMS_SEND_FAILED.
                Throwable throwable = (Throwable) data;
                throwable.printStackTrace();
                EventBus.getDefault().post(new RegisterEvent(SMS_VERIFY_FAILED, smsVerifyFailedMsg));
                hideLoading(); // 隐藏加载提示框
            } else {
                Throwable throwable = (Throwable) data;
                throwable.printStackTrace();
                Log.e("MESSAGECODE", throwable.getMessage());
                EventBus.getDefault().post(new RegisterEvent(SMS_SEND_FAILED, smsSendFailedMsg));
            }
        }
    }



    @Override
    protected void initData() {
        // Seeds phone from the launch bundle; both click paths overwrite it from registPhone.
        phone = savedBundle.getString("phone");
        sharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);

        registerPresenter = new RegisterPresenter(this);
        accountPresenter = new AccountPresenter(this);

        accountPresenter.init();
    }

    @Override
    public void onNotify(String message) {

    }

    @Override
    public void onRegistSuccess(Account account) {
        // 提示注册成功
        if (null == account || null == account.getMember()) {
            ToastUtil.show(context, "注册成功，请登录");
        } else {
            // 上报注册任务
            application.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.REGIST, account.getMember().getUserid());
            ToastUtil.show(context, "注册成功，请登录");
        }

        finish();
    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void resetSmsButton() {
        // Returns the SMS step to its start: verification required again, code cleared, phone
        // editable and the get-code button active.
        skipSms = false;
        registerSmsCode.setText("");
        registPhone.setEnabled(true);
        registGetSms.setText("获取");
        registGetSms.setClickable(true);
        registGetSms.setTextColor(getResources().getColor(R.color.theme_color));
    }

    /**
     * The isThirdParty flag selects the success test. It is code "1" in the normal branch and an
     * empty msg in the third-party branch.
     */
    @Override
    public void onLoginResult(Account account, boolean isThirdParty) {
        // Stores the result on the shared activity state and the application flag before testing
        // for success.
        this.account = account;
        application.isThirdPartyAccount = isThirdParty;

        if (!isThirdParty) {
            if (account != null && account.getCode().equals("1")) {
                /**
                 * 登录信息本地存储（Account存入SharePrefrence）for Login
                 */
                cache.put("login_siteID_" + ReaderApplication.siteId, new Gson().toJson(account));

                //登录成功事件
                EventBus.getDefault().post(new RegisterEvent(LOGIN_SUCCESS, account.getMsg()));
                // Sticky, so subscribers registered later still receive the latest account.
                EventBus.getDefault().postSticky(new AccountChangedEvent(account));
                // Result code 100 tells the calling activity that login succeeded.
                setResult(100);
                finish();
            } else {
                //登录失败事件
                EventBus.getDefault().post(new RegisterEvent(LOGIN_FAILED, account != null ? account.getMsg() : ""));
                // In the normal branch a failed login also closes the screen. In the third-party
                // branch a failure does nothing.
                finish();
            }
        } else {
            // In the third-party branch an empty msg, not code "1", marks success.
            if (account != null && "".equals(account.getMsg())) {

                /**
                 * 登录信息本地存储（Account存入SharePrefrence）for Night
                 */
                cache.put("login_siteID_" + ReaderApplication.siteId, new Gson().toJson(account));
                //更新用户信息事件
                EventBus.getDefault().postSticky(new AccountChangedEvent(account));
                ToastUtil.show(context, "登录成功");
            }
        }
    }

    // 构造注册api所需的参数
    private LinkedHashMap<String, String> buildRegisterParams() {
        // The password is encoded from the field text at build time. The map holds just phone,
        // encoded password and site id, in that insertion order.
        encryptedPassword = PasswordEncoder.encode(edtRegistPwdOne.getText().toString()); // 注册时密码需要加密

        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        params.put("phone", StringUtils.StringToString(phone));
        params.put("password", encryptedPassword);
        params.put("siteid",String.valueOf(ReaderApplication.siteId));
        return params;
    }


    // 接收注册事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedRegistEvent(RegisterEvent registEvent) {
        // Runs on the main thread, so every branch may touch views. Codes not listed, such as
        // REGIST_FAILED, fall to default and do nothing.
        switch (registEvent.code) {
            case LOGIN_SUCCESS:
                ToastUtil.show(context, loginSuccessMsg);
                break;
            case LOGIN_FAILED:
                ToastUtil.show(context, loginFailedMsg);
                break;
            case REGIST_SUCCESS:
                ToastUtil.show(context, registSuccessMsg);
                break;
            case ERROR_SERVER:
                ToastUtil.show(context, serverErrorMsg);
                break;
            case ERROR_NETWORK:
                ToastUtil.show(context, networkErrorMsg);
                break;
            case ERROR_EMPTY_FIELD:
                ToastUtil.show(context, emptyFieldMsg);
                break;
            case ERROR_PHONE_FORMAT:
                ToastUtil.show(context, phoneFormatMsg);
                break;
            case ERROR_PASSWORD_LENGTH:
                ToastUtil.show(context, passwordLengthMsg);
                break;
            case ERROR_PASSWORD_MISMATCH:
                ToastUtil.show(context, passwordMismatchMsg);
                break;
            case SMS_COUNTDOWN:
                // Posted only after a successful code request; the timer's onTick then locks the
                // button.
                countDownTimer.start();
                break;
            case SMS_CODE_SENT:
                ToastUtil.show(context, codeSentMsg);
                break;
            case ENTER_SMS_CODE:
                ToastUtil.show(context, enterSmsCodeMsg);
                break;
            // The timer never started on this path, so restoring colour and the phone field is
            // enough to allow a new request.
            case SMS_SEND_FAILED:
                registGetSms.setTextColor(getResources().getColor(R.color.theme_color)); // 修改按钮字体样式
                registPhone.setEnabled(true); // 启用手机号码
                ToastUtil.show(context, smsSendFailedMsg);
                break;
            // Only the colour is restored. The phone stays disabled and any running countdown
            // continues until onFinish or resetSmsButton.
            case SMS_VERIFY_FAILED:
                registGetSms.setTextColor(getResources().getColor(R.color.theme_color)); // 修改按钮字体样式
                ToastUtil.show(context, smsVerifyFailedMsg);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        // Stops pending ticks so onTick and onFinish do not touch views of a destroyed activity.
        countDownTimer.cancel();

        // 解绑监听
        if (null != smsEventHandler) {
            SMSSDK.unregisterEventHandler(smsEventHandler);
        }
    }

    // 显示加载进度框
    private void showDialog(String message) {
        // An existing dialog is reused, so message only applies when the dialog is first built.
        if (progressDialog == null)
            progressDialog = new MaterialDialog.Builder(this).content(message).cancelable(false).progress(true, 0).show();
    }

    // 关闭加载进度框
    private void dismissDialog() {
        // Nulling the reference lets the next showDialog build a fresh dialog with its own
        // message.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Inner class so the callbacks can reach registGetSms directly; both run on the thread that
     * started the timer.
     */
    private class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            registGetSms.setText("获取");
            registGetSms.setClickable(true);
            registGetSms.setTextColor(getResources().getColor(R.color.theme_color));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Locked on every tick and unlocked only by onFinish or resetSmsButton.
            registGetSms.setClickable(false);
            registGetSms.setText(millisUntilFinished / 1000 + "s");
        }
    }

}
