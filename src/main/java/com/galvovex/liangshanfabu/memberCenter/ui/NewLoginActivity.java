/*
 * Login screen that signs a member in either with a phone number and password or through a QZone,
 * Wechat or SinaWeibo platform authorization, then hands the credentials to AccountPresenter.
 * Clicks arrive in onClick. Phone login is checked in submitLogin, whose failures are posted as
 * ColumnEvents to the default EventBus and come back to registLoginToast on the main thread as
 * toasts. Third-party login runs authorize, then the PlatformActionListener callbacks, then
 * loginWithPlatform. The presenter answers through the MemberView2 methods, which reset the busy
 * flags, close the progress dialog and, on success, cache the Account and finish the screen.
 */
package com.galvovex.liangshanfabu.memberCenter.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.XyActivity;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.common.MapValueUtil;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.memberCenter.event.ColumnEvents;
import com.galvovex.liangshanfabu.memberCenter.presenter.AccountPresenter;
import com.galvovex.liangshanfabu.memberCenter.view.MemberView2;
import com.galvovex.liangshanfabu.newsdetail.LinkWebViewActivity;
import com.galvovex.liangshanfabu.util.PasswordEncoder;
import com.galvovex.liangshanfabu.util.PhoneValidator;
import com.galvovex.liangshanfabu.util.ToastUtil;
import com.galvovex.liangshanfabu.widget.TypefaceButton;
import com.galvovex.liangshanfabu.widget.TypefaceEditText;
import com.galvovex.liangshanfabu.widget.TypefaceTextView;
import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新版登陆界面
 */
public class NewLoginActivity extends BaseActivity implements PlatformActionListener, MemberView2 {
    private final String TAG = "NewLoginActivity";
    /**
     * Created in loadData; submitLogin and loginWithPlatform both call it, so both rely on
     * loadData having already run.
     */
    private AccountPresenter accountPresenter;

    // 控件声明
    @Bind(R.id.edt_login_phone)
    TypefaceEditText edtLoginPhone;
    @Bind(R.id.edt_login_password)
    TypefaceEditText edtLoginPassword;
    @Bind(R.id.newlogin_forget_password)
    View newloginForgetPassword;
    @Bind(R.id.view_status_bar)
    View view_status_bar;
    @Bind(R.id.img_checkbox)
    ImageView imgCheckbox;
    @Bind(R.id.tv_login_userprotocol_text)
    TextView tvLoginUserprotocolText;
    @Bind(R.id.tv_protocol_html)
    TextView tvProtocolHtml;
    @Bind(R.id.btn_regist2)
    TextView btnRegist;
    @Bind(R.id.btn_login)
    TypefaceButton btnLogin;
    @Bind(R.id.thirdlogin_info)
    LinearLayout thirdLogin_info;
    @Bind(R.id.ll_thirdlogin)
    LinearLayout thirdLoginLayout;
    @Bind(R.id.ll_newlogin_qq)
    LinearLayout llNewloginQq;
    @Bind(R.id.ll_newlogin_wx)
    LinearLayout llNewloginWx;
    @Bind(R.id.ll_newlogin_wb)
    LinearLayout llNewloginWb;
    @Bind(R.id.home_mainview_split)
    View split;
    @Bind(R.id.tv_home_title)
    TextView title;
    @Bind(R.id.xieyix)
    TextView xieyix;
    @Bind(R.id.zhengcheng)
    TextView zhengcheng;

    @Bind(R.id.check)
    CheckBox cheke;

    /**
     * At most one dialog exists at a time: showProgress creates it only when the field is null,
     * and dismissProgress and onDestroy set it back to null.
     */
    private MaterialDialog progressDialog;// 进度条显示框
    /**
     * Holds the avatar URL that loginWithPlatform reads from the third-party profile;
     * onLoginResult writes it into the Account when the server returns no head image.
     */
    private String userPhoto;// 用户头像URL地址

    // 用户协议的选中状态
    private boolean isProtocolChecked = true;

    private EventHandler smsEventHandler;// 注册，回调广播

    // 定义常量
    // 授权操作
    private final int CODE_AUTH_START = 1;
    /**
     * These codes travel inside ColumnEvents through EventBus and are matched in registLoginToast.
     * Because they are private final ints with constant initializers, they are compile-time
     * constants and can serve as case labels.
     */
    private final int CODE_AUTH_PROGRESS = 2;
    private final int CODE_AUTH_CANCEL = 3;
    private final int CODE_AUTH_ERROR = 4;
    private final int CODE_AUTH_COMPLETE = 5;
    // http
    private final int CODE_SERVER_ERROR = 6;
    private final int CODE_NETWORK_ERROR = 7;
    // 错误提示
    private final int CODE_EMPTY_PHONE = 8;
    private final int CODE_PHONE_FORMAT = 9;
    private final int CODE_EMPTY_PASSWORD = 10;
    private final int CODE_PROTOCOL_UNCHECKED = 11;
    // 登录
    private final int CODE_LOGIN_TOAST = 13;
    private final int CODE_RESERVED_14 = 14;
    private final int CODE_RESERVED_15 = 15;
    private final int CODE_RESERVED_16 = 16;

    // 错误提示的文字内容
    private final String serverErrorMsg = "服务器连接失败";
    private final String networkErrorMsg = "网络连接失败";

    private final String emptyPhoneMsg = "请输入您的手机号";
    private final String emptyPasswordMsg = "请输入密码";
    private final String phoneFormatMsg = "手机号码格式错误";
    private final String protocolMsg = "请勾选用户服务协议，再登录";
    private final String loginFailedMsg = "登录失败，密码不正确";

    /**
     * Set from platform.toString() in onComplete. If no known name matches, the field keeps its
     * previous value, starting from the empty string.
     */
    private String platformName = "";
    private HashMap<String, String> pendingParams = new HashMap<String, String>();
    // 操作状态的标识
    private boolean isLoggingIn = false;
    /**
     * authorize sets each flag for its own platform, and the error and timeout callbacks clear all
     * three together. A tap while a flag is set only shows a wait toast.
     */
    private boolean isQqAuthorizing = false;
    private boolean isSinaAuthorizing = false;
    private boolean isWechatAuthorizing = false;

    private Account cachedAccount = null;
    private Account currentAccount = null;
    private boolean resultPending = false;
    private boolean isRegisterFlow = false;

    /**
     * Opened in initViews on the user_info file. After a successful phone login, onLoginResult
     * stores the encoded password here.
     */
    private SharedPreferences sharedPreferences = null;
    /**
     * buildLoginParams writes this before the request is sent, and it is persisted only when the
     * server answers with code "1".
     */
    private String encryptedPassword = null;

    @OnClick({R.id.btn_login, R.id.btn_regist2, R.id.img_checkbox, R.id.ll_newlogin_qq, R.id.ll_newlogin_wx,
            R.id.ll_newlogin_wb, R.id.newlogin_forget_password, R.id.tv_protocol_html,R.id.xieyix,R.id.zhengcheng,
            R.id.check})
    public void onClick(View view) {
        // Each case matches an id listed in @OnClick. R.id.check has no case, so its clicks fall
        // through the switch with no effect.
        switch (view.getId()) {
            case R.id.btn_regist2:// 跳转至注册页
                openRegister();
                break;
            // isProtocolChecked starts true, so the agreement counts as accepted until the first
            // tap. Each tap flips the flag and swaps the icon to match, and submitLogin refuses to
            // proceed while the flag is false.
            case R.id.img_checkbox:// 同意用户协议
                if (!isProtocolChecked) {
                    isProtocolChecked = true;
                    imgCheckbox.setImageResource(R.drawable.checkbox_press);
                } else {
                    isProtocolChecked = false;
                    imgCheckbox.setImageResource(R.drawable.checkbox_normal);
                }
                break;
            case R.id.btn_login:// 登录
                submitLogin();
                break;
            case R.id.ll_newlogin_qq:// QQ登录
                // The dialog is requested before the busy check. Since showProgress reuses an
                // existing dialog, a repeated tap leaves the first one in place.
                showProgress("授权中...");
                if (isQqAuthorizing) {
                    Toast.makeText(context, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                } else {
                    authorize(new QZone(), "isAuthorizeQQ");
                }
                break;
            case R.id.ll_newlogin_wx:// 微信登录
                showProgress("授权中...");
                if (isWechatAuthorizing) {
                    Toast.makeText(context, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                } else {
                    authorize(new Wechat(), "isAuthorizeWechat");
                }
                break;
            case R.id.ll_newlogin_wb:// 微博登录
                showProgress("授权中...");
                if (isSinaAuthorizing) {
                    Toast.makeText(context, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                } else {
                    authorize(new SinaWeibo(), "isAuthorizeSina");
                }
                break;
            case R.id.newlogin_forget_password:// 找回密码
                openForgetPassword();
                break;
            case R.id.tv_protocol_html:// 用户使用协议
                // Opens the agreement page, whose address is built from application.serverUrl,
                // with display flags passed as extras for LinkWebViewActivity.
                Intent intent = new Intent(NewLoginActivity.this, LinkWebViewActivity.class);
                Bundle bundleURL = new Bundle();
                bundleURL.putBoolean("isScore", false);
                bundleURL.putString("URL", application.serverUrl + "resources/other/protocol.html");
                bundleURL.putString("title", "用户使用协议");
                bundleURL.putString("bottomBar", "false");
                bundleURL.putString("isHasShare", "false");
                intent.putExtras(bundleURL);
                startActivity(intent);

                break;
            case R.id.xieyix:
                startActivity(new Intent(NewLoginActivity.this, XyActivity.class));
                break;
            case R.id.zhengcheng:
                startActivity(new Intent(NewLoginActivity.this, ZCActivity.class));
                break;
        }
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        statusViewBar(view_status_bar);
        setLeftButtonType(1);
        setRightButtonType(2);

        //注册EventBus
        EventBus.getDefault().register(this);
        // 存储用户信息
        sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        // Html.fromHtml with a <u> tag renders the register label underlined.
        btnRegist.setText(Html.fromHtml("<u>注册</u>"));
        // The third-party row is built only when the data manager lists at least one login type;
        // otherwise the whole thirdLogin_info block is hidden.
        if (application != null && application.dataManager != null) {
            if (application.dataManager.thirdLoginTypes != null && application.dataManager.thirdLoginTypes.length > 0) {
                addThirdLoginButtons(application.dataManager.thirdLoginTypes);
            } else {
                thirdLogin_info.setVisibility(View.GONE);
            }
        } else {
            thirdLogin_info.setVisibility(View.GONE);
        }
    }
    /**
     * Adds one vertical column with weight 1 per non-blank type, so the columns share the row
     * evenly. An icon, a label and a click listener are set only for "QQ", "Wechat" and "Sina";
     * any other value still adds an empty column.
     */
    private void addThirdLoginButtons(String[] thirdLoginTypes) {
        for (String thirdLoginType : thirdLoginTypes) {
            if (StringUtils.isBlank(thirdLoginType)) {
                continue;
            }
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);

            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
            // The 10 dp bottom margin is converted to pixels for the current screen density
            // through dip2px.
            layoutParams.setMargins(0, 0, 0, PhoneValidator.dip2px(context, 10));
            imageView.setLayoutParams(layoutParams);

            TextView textView = new TypefaceTextView(context);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(getResources().getColor(R.color.text_color_333));

            if (thirdLoginType.equals("QQ")) {
                imageView.setImageResource(R.drawable.third_login_qq);
                textView.setText("QQ");
                // Uses the same busy check and authorize call as the static QQ button in onClick,
                // so both entry points share isQqAuthorizing.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgress("授权中...");
                        if (isQqAuthorizing) {
                            Toast.makeText(NewLoginActivity.this.context, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                        } else {
                            authorize(new QZone(), "isAuthorizeQQ");
                        }
                    }
                });
            } else if (thirdLoginType.equals("Wechat")) {

                imageView.setImageResource(R.drawable.third_login_wx);
                textView.setText("微信");
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgress("授权中...");
                        if (isWechatAuthorizing) {
                            Toast.makeText(NewLoginActivity.this.context, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                        } else {
                            authorize(new Wechat(), "isAuthorizeWechat");
                        }
                    }
                });
            } else if (thirdLoginType.equals("Sina")) {
                imageView.setImageResource(R.drawable.third_login_wb);
                textView.setText("微博");
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgress("授权中...");
                        if (isSinaAuthorizing) {
                            Toast.makeText(NewLoginActivity.this.context, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                        } else {
                            authorize(new SinaWeibo(), "isAuthorizeSina");
                        }
                    }
                });
            }
            layout.addView(imageView);
            layout.addView(textView);

            thirdLoginLayout.addView(layout);
        }
    }
    @Override
    protected void readArguments(Bundle extras) {

    }


    @Override
    protected void loadData() {
        // The presenter receives this activity as its MemberView2, so its results arrive in
        // onLoginResult, onError, onNotify and onTimeout.
        accountPresenter=new AccountPresenter(this);
        accountPresenter.init();

    }

    /**
     * Resets the global login flags and all local busy flags. isLoggingIn is cleared before
     * dismissProgress because that method leaves the dialog showing while the flag is true.
     */
    @Override
    public void onTimeout() {
        ReaderApplication.isLoggedIn = false;
        ReaderApplication.isThirdPartyLogin = false;
        isLoggingIn = false;
        isQqAuthorizing = isSinaAuthorizing = isWechatAuthorizing = false;
        dismissProgress();
        ToastUtil.show(context, "网络错误,请稍后重试");
    }

    /**
     * Performs the same reset as onTimeout, but the toast shows the presenter's message.
     */
    @Override
    public void onError(String msg) {
        ReaderApplication.isLoggedIn = false;
        isLoggingIn = false;
        isQqAuthorizing = isSinaAuthorizing = isWechatAuthorizing = false;
        ReaderApplication.isThirdPartyLogin = false;
        dismissProgress();
        ToastUtil.show(context, msg);
    }

    @Override
    public void onNotify(String msg) {
        ReaderApplication.isLoggedIn = false;
        ReaderApplication.isThirdPartyLogin = false;
        isLoggingIn = false;
        isQqAuthorizing = isSinaAuthorizing = isWechatAuthorizing = false;
        dismissProgress();
        ToastUtil.show(context, msg);
    }

    /**
     * Handles a server answer for both kinds of login. A non-blank head from the server replaces
     * userPhoto; otherwise the avatar from the third-party profile is kept, and either way it is
     * written into the member. The global logged-in flags are set before the branch, and the
     * activity always finishes afterwards.
     */
    @Override
    public void onLoginResult(Account account, boolean isThirdParty) {
        String photo = account.getMember().getHead();
        if(!StringUtils.isBlank(photo)){
            userPhoto = photo;
        }
        account.getMember().setHead(userPhoto);
        currentAccount = account;

        application.isThirdPartyAccount = isThirdParty;
        ReaderApplication.isLoggedIn = true;
        ReaderApplication.isThirdPartyLogin = isThirdParty;
        // For phone login, only code "1" caches the account and stores the encoded password. Any
        // other code still posts AccountChangedEvent but skips both writes.
        if (!isThirdParty) {
            if (account != null && account.getCode().equals("1")) {

                // The cache key includes the site id, so with siteId 3 the account JSON is stored
                // under login_siteID_3.
                cache.put("login_siteID_" + ReaderApplication.siteId,
                        new Gson().toJson(account));//保存Account到缓存
                EventBus.getDefault().post(new ColumnEvents.AccountChangedEvent(account));
                sharedPreferences.edit().putString("password", encryptedPassword).apply();
            } else {
                EventBus.getDefault().post(new ColumnEvents.AccountChangedEvent(account));
            }

        } else {
            // Third-party answers are cached, announced and confirmed with a toast without
            // checking the code.
            if (account != null) {
                cache.put("login_siteID_" + ReaderApplication.siteId,
                        new Gson().toJson(account));//保存Account到缓存
                EventBus.getDefault().post(new ColumnEvents.AccountChangedEvent(account));
                ToastUtil.show(context, "登录成功");
            }
        }
        isLoggingIn = false;
        // The dialog is not dismissed here; onDestroy closes it once the activity is finished.
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    /**
     * 显示登录/登录的弹出框
     */
    private void showProgress(String message) {
        // A dialog is created only when none exists, so a later call with a different message
        // keeps the first text. The user cannot cancel it; only dismissProgress or onDestroy
        // closes it.
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(this).content(message)
                    .cancelable(false).progress(true, 0).show();
        }
    }

    /**
     * 取消弹出框
     */
    private void dismissProgress() {
        // Does nothing while isLoggingIn is true, so a phone login's dialog stays open until a
        // callback clears that flag.
        if ((progressDialog != null) && progressDialog.isShowing()&&!isLoggingIn) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 当用户点击登录按钮，处理用户点击登录时的状态信息
     */
    private void submitLogin() {
        // The checks run in order and the first failure wins: empty phone, invalid number, empty
        // password, then unchecked agreement. For example, an empty phone with the agreement
        // unchecked reports only the empty phone.
        if (edtLoginPhone.getText().toString().equals("")) {
            EventBus.getDefault().post(new ColumnEvents(CODE_EMPTY_PHONE, emptyPhoneMsg));
        } else if (!PhoneValidator.isMobileNumber(edtLoginPhone.getText().toString())) {// 检验手机号码格式
            EventBus.getDefault().post(new ColumnEvents(CODE_PHONE_FORMAT, phoneFormatMsg));
        } else if (edtLoginPassword.getText().toString().equals("")) {
            // Sends an empty message; registLoginToast shows its own fixed text for this code, so
            // the message is not read.
            EventBus.getDefault().post(new ColumnEvents(CODE_EMPTY_PASSWORD, ""));
        } else if (!isProtocolChecked) {
            EventBus.getDefault().post(new ColumnEvents(CODE_PROTOCOL_UNCHECKED, protocolMsg));
        } else {
            // The flag is raised before the dialog and the request, so dismissProgress cannot
            // close the dialog until the presenter answers.
            isLoggingIn = true;
            showProgress("登录中");
            accountPresenter.login(buildLoginParams(), ReaderApplication.versionName);
        }
    }


    /**
     * 切换至注册页
     */
    private void openRegister() {
        isRegisterFlow = true;
        resultPending = false;
        Intent intent = new Intent(context, NewRegisterActivity2.class);
        // Request code 100 pairs with onActivityResult, which closes this screen when registration
        // returns result code 100.
        startActivityForResult(intent, 100);
    }

    /**
     * 忘记密码
     */
    private void openForgetPassword() {
        isRegisterFlow = false;
        resultPending = false;
        startActivity(new Intent(context, DealForgetPWActivity.class));
    }

    /**
     * 登录注册通用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registLoginToast(ColumnEvents columnEvents) {

        // Codes with no visible effect return at once. The cancel code shows a toast, closes the
        // dialog and finishes the screen.
        switch (columnEvents.code) {
            case CODE_AUTH_START:
                return;
            case CODE_AUTH_PROGRESS:
                showToast(columnEvents.message);
                return;
            case CODE_AUTH_CANCEL:
                showToast(getResources().getString(R.string.auth_cancel));
                dismissProgress();
                finish();
                return;
            case CODE_AUTH_ERROR:
                showToast(getResources().getString(R.string.auth_error));
                return;
            case CODE_AUTH_COMPLETE:
                return;
            case CODE_SERVER_ERROR:
                showToast(serverErrorMsg);
                return;
            case CODE_NETWORK_ERROR:
                showToast(networkErrorMsg);
                return;
            case CODE_EMPTY_PHONE:
                showToast(emptyPhoneMsg);
                return;
            case CODE_PHONE_FORMAT:
                showToast(phoneFormatMsg);
                return;
            case CODE_EMPTY_PASSWORD:
                showToast("请输入密码");
                return;
            case CODE_PROTOCOL_UNCHECKED:
                showToast(protocolMsg);
                return;
            case 12:
                // Posts the current account as a sticky AccountChangedEvent, so subscribers that
                // register after this activity finishes still receive it, then toasts and
                // finishes.
                EventBus.getDefault().postSticky(new ColumnEvents.AccountChangedEvent(currentAccount));
                ToastUtil.show(context, columnEvents.message);
                dismissProgress();
                finish();
                return;
            case CODE_LOGIN_TOAST:
                ToastUtil.show(context, columnEvents.message);
                return;
            case CODE_RESERVED_14:
                return;
            case CODE_RESERVED_15:
                return;
            case CODE_RESERVED_16:
                return;
            default:

                return;
        }
    }

    /**
     * 授权操作
     */
    private void authorize(Platform platform, String plattype) {
        Log.i(TAG, "authorize执行了");
        Log.i(TAG, "plat==" + platform.toString() + "-authorize-" + plattype);
        // plattype picks which busy flag to raise. A null or unknown value raises none, but
        // authorization still goes ahead.
        if (plattype != null && plattype.equals("isAuthorizeQQ")) {
            isQqAuthorizing = true;
        } else {
            if (plattype != null && plattype.equals("isAuthorizeSina")) {
                isSinaAuthorizing = true;
            } else {
                if (plattype != null && plattype.equals("isAuthorizeWechat")) {
                    isWechatAuthorizing = true;
                }
            }
        }
        // Results come back to this activity's onComplete, onError and onCancel. showUser(null)
        // requests the current user's profile, which is why those callbacks check for
        // ACTION_USER_INFOR.
        platform.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        platform.SSOSetting(false);
        platform.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        // Progress events are posted only for the profile action, but the login request below runs
        // for every completed action.
        if (action == Platform.ACTION_USER_INFOR) {
            EventBus.getDefault().post(new ColumnEvents(CODE_AUTH_COMPLETE, getResources().getString(R.string.auth_complete)));
            String platName = "";
            if (QZone.NAME.equals(platform.getName())) {
                platName = "QQ";
            } else {
                if (SinaWeibo.NAME.equals(platform.getName())) {
                    platName = "新浪微博";
                } else {
                    if (Wechat.NAME.equals(platform.getName())) {
                        platName = "微信";
                    } else {
                        platName = platform.getName();
                    }
                }
            }

            // The display name is the format argument of the logining string resource; for a
            // Wechat platform, the label 微信 is inserted.
            EventBus.getDefault().post(new ColumnEvents(CODE_AUTH_PROGRESS, getResources().getString(R.string.logining, platName)));
        }
        Log.i(TAG, "res===" + res);
        Log.i(TAG, "User Name===" + platform.getDb().getUserName());
        Log.i(TAG, "User ID===" + platform.getDb().getUserId());

        // Matched on toString() rather than getName(). The value chosen here decides which profile
        // keys loginWithPlatform reads.
        if (platform.toString().contains("SinaWeibo")) {
            platformName = "SinaWeibo";
        } else {
            if (platform.toString().contains("QZone")) {
                platformName = "QZone";
            } else {
                if (platform.toString().contains("Wechat")) {
                    platformName = "Wechat";
                }
            }
        }

        // The platform's stored user id becomes the oid sent to the server.
        loginWithPlatform(platformName, res, platform.getDb().getUserId());
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // Only a profile failure clears the busy flags and closes the dialog, but every failure's
        // stack trace is printed.
        if (action == Platform.ACTION_USER_INFOR) {
            dismissProgress();
            EventBus.getDefault().post(new ColumnEvents(CODE_AUTH_ERROR, getResources().getString(R.string.auth_error)));
            isQqAuthorizing = false;
            isSinaAuthorizing = false;
            isWechatAuthorizing = false;
        }
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Cancel does not clear the busy flags; instead, the CODE_AUTH_CANCEL handler finishes the
        // screen.
        if (action == Platform.ACTION_USER_INFOR) {
            dismissProgress();
            EventBus.getDefault().post(new ColumnEvents(CODE_AUTH_CANCEL, getResources().getString(R.string.auth_cancel)));
        }
    }

    /**
     * 通过第三方登录用户信息
     */
    private void loginWithPlatform(String platform, HashMap<String, Object> res,
                                   String userId) {
        // The global flags say logged in before the server answers; onError, onNotify and
        // onTimeout set them back to false.
        ReaderApplication.isLoggedIn = true;
        ReaderApplication.isThirdPartyLogin = true;
        userPhoto = "";
        String provider = "";
        String nickname = "";
        // Nothing is sent when res is null or empty. Each platform stores nickname and avatar
        // under different keys, so provider, nickname and userPhoto are picked by platform name;
        // an unmatched name leaves them as empty strings.
        if (res != null && res.size() > 0) {
            if (platform.equals("QZone")) {
                provider = "tencent_QQ";
                nickname = MapValueUtil.getString(res, "nickname");
                userPhoto = MapValueUtil.getString(res, "figureurl_qq_2");
            } else {
                if (platform.equals("SinaWeibo")) {
                    provider = "sina_weibo";
                    nickname = MapValueUtil.getString(res, "name");
                    userPhoto = MapValueUtil.getString(res, "avatar_large");
                } else {
                    if (platform.equals("Wechat")) {
                        provider = "tencent_wechat";
                        nickname = MapValueUtil.getString(res, "nickname");
                        userPhoto = MapValueUtil.getString(res, "headimgurl");
                    }
                }
            }

            Log.i(TAG, "NICKNAME===" + nickname + ",userPhoto===" + userPhoto
                    + ",userId===" + userId);

            accountPresenter.thirdPartyLogin(
                    buildThirdLoginParams(provider, nickname, userPhoto, userId), ReaderApplication.versionName);//userId 用户唯一标识
        }
    }

    /**
     * 第三方登录的包参数
     */
    private LinkedHashMap buildThirdLoginParams(String provider, String nickname,
                                                String avatar, String userId) {
        // LinkedHashMap keeps insertion order: provider, oid, nickname, head, siteid, devid. The
        // numeric site id is turned into a string by concatenation.
        LinkedHashMap map = new LinkedHashMap();
        map.put("provider", provider);
        map.put("oid", userId);
        map.put("nickname", nickname);
        map.put("head", avatar);
        map.put("siteid", ReaderApplication.siteId + "");
        map.put("devid", this.application.androidId);


        return map;
    }

    // Toast提示窗
    private void showToast(String message) {
        ToastUtil.show(context, message);
    }

    /**
     * 创建包参数
     */
    private LinkedHashMap<String, String> buildLoginParams() {
        // Encoding here also stores the result in encryptedPassword, which onLoginResult saves
        // only after a successful login.
        encryptedPassword = PasswordEncoder.encode(edtLoginPassword.getText().toString());

        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("phone", StringUtils.StringToString(edtLoginPhone.getText().toString()));
        map.put("password", encryptedPassword);
        map.put("devid", application.androidId);
        return map;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 登录中屏蔽返回键
        if (isLoggingIn) {
            // Returning false without calling super means back and all other keys are ignored
            // while a phone login is in flight.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 100. Any other result, including a plain back from the register
        // screen, keeps this screen open.
        if ((requestCode == 100) && (resultCode == 100)) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newlogin;
    }


    @Override
    protected void onDestroy() {
        // 关闭进度框
        if (progressDialog != null) {
            // The dialog is closed unconditionally here, unlike dismissProgress, which holds off
            // while isLoggingIn is true.
            progressDialog.dismiss();
            progressDialog = null;
        }
        // 卸载订阅者
        EventBus.getDefault().unregister(this);

        // 卸载注册回调广播
        if (smsEventHandler != null) {
            SMSSDK.unregisterEventHandler(smsEventHandler);
        }

        // A sticky LogoutEvent is posted on every destroy, whether or not the login succeeded.
        EventBus.getDefault().postSticky(new ColumnEvents.LogoutEvent());

        super.onDestroy();
    }

    /**
     * The presenter's loading hooks are left empty; this activity drives its own dialog through
     * showProgress and dismissProgress.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "立即登录";
    }


}
