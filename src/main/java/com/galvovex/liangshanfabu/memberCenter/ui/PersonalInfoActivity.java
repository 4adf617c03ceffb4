/*
 * Shows and edits the signed-in member's profile: nickname, sex, birthday, avatar, the phone entry
 * and third-party account bindings, plus two ways to log out. initViews builds the presenter, then
 * loadAccount copies the application's Account into working string fields, fills the views and
 * asks the presenter for bound accounts, whose JSON comes back through onAccountLoaded. Each edit
 * dialog sets one working field and calls submitInfo, which sends all of them; onInfoUpdated
 * writes them back into the cached account. Avatar changes run pick or camera, then the
 * SelectPictureActivity crop, then processPicture and uploadHead. An AccountChangedEvent on the
 * EventBus reloads the page, and saves, avatar upload and logout post that event before finishing.
 */
package com.galvovex.liangshanfabu.memberCenter.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.activity.AvatarPopupWindow;
import com.galvovex.liangshanfabu.activity.SelectPictureActivity;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.common.FileUtil;
import com.galvovex.liangshanfabu.core.network.service.RequestManager;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.home.bean.OutLoginBean;
import com.galvovex.liangshanfabu.memberCenter.event.ColumnEvents;
import com.galvovex.liangshanfabu.memberCenter.common.Files;
import com.galvovex.liangshanfabu.memberCenter.presenter.AccountPresenter;
import com.galvovex.liangshanfabu.memberCenter.presenter.PersonalInfoPresenter;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.memberCenter.view.LogoutView;
import com.galvovex.liangshanfabu.memberCenter.view.MemberInfoView;
import com.galvovex.liangshanfabu.util.AppConfig;
import com.galvovex.liangshanfabu.util.PhoneValidator;
import com.galvovex.liangshanfabu.util.StringUtil;
import com.galvovex.liangshanfabu.util.ToastUtil;
import com.galvovex.liangshanfabu.util.multiplechoicealbun.util.BitmapUtil;
import com.galvovex.liangshanfabu.view.CircleImageView;
import com.galvovex.liangshanfabu.widget.ShSwitchView;
import com.galvovex.liangshanfabu.widget.TypefaceEditText;
import com.galvovex.liangshanfabu.widget.TypefaceTextView;
import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员信息页面
 */
public class PersonalInfoActivity extends BaseActivity implements MemberInfoView, LogoutView, AppConfig {

    /**
     * initListeners hides this view, and the submit branch of onClick acts only while it is
     * VISIBLE.
     */
    @Bind(R.id.img_right_submit)
    View imgRightSubmit;
    @Bind(R.id.personal_info_head)
    CircleImageView personalInfoHead;
    @Bind(R.id.personal_info_change_head)
    RelativeLayout personalInfoChangeHead;
    @Bind(R.id.personal_info_et_username)
    TypefaceEditText personalInfoEtUserName;
    @Bind(R.id.personal_info_et_nickname)
    TypefaceEditText personalInfoEtNickname;
    @Bind(R.id.personal_info_et_email)
    TypefaceEditText personalInfoEtEmail;
    @Bind(R.id.personal_info_btn_edit_password)
    LinearLayout personal_info_btn_edit_password;
    /**
     * These three rows are shown at full opacity when the matching platform is bound and at 0.3
     * otherwise, set by updateBindingAlpha.
     */
    @Bind(R.id.personal_info_btn_bind_qq)
    View personalInfoBtnBindQQ;
    @Bind(R.id.personal_info_btn_bind_wechat)
    View personalInfoBtnBindWechat;
    @Bind(R.id.personal_info_btn_bind_weibo)
    View personalInfoBtnBindWeibo;
    @Bind(R.id.et_mobilephone)
    TypefaceEditText personalInfoEtMoilephone;
    @Bind(R.id.personal_info_btn_bind_third_account)
    View personal_info_btn_bind_third_account;
    /**
     * Taps on these images toggle the binding for "tencent_QQ", "tencent_wechat" and "sina_weibo"
     * through the presenter.
     */
    @Bind(R.id.personal_info_btn_bind_qq_img)
    ImageView img_qq;
    @Bind(R.id.personal_info_btn_bind_wechat_img)
    ImageView img_wechat;
    @Bind(R.id.personal_info_btn_bind_weibo_img)
    ImageView img_weibo;

    @Bind(R.id.personal_info_btn_logout)
    Button personalInfoLogout;
    @Bind(R.id.personal_info_et_sex)
    TypefaceEditText personalSex;
    @Bind(R.id.personal_info_et_birthday)
    TypefaceEditText personalBirthday;
    /**
     * Set in loadAccount from the application and replaced from the cache after a successful
     * avatar upload. onAccountLoaded reads the login cache only while this is still null.
     */
    private Account account = null;

    @Bind(R.id.wechant_switch)
    ShSwitchView wechatSwitch;
    @Bind(R.id.qq_switch)
    ShSwitchView qqSwitch;
    @Bind(R.id.sina_switch)
    ShSwitchView SinaSwitch;
    @Bind(R.id.sns_layout)
    LinearLayout snsLayout;


        /**
         * These are working copies of the member fields, filled by loadAccountFields. The edit
         * dialogs overwrite nickname, sex or birthday, submitInfo sends them, and onInfoUpdated
         * copies them into the cached account.
         */
        private String uid;

        private String headUrl;
        private String nickname;
        private String email;
        private String phone;
        private String birthday;
        private String sex;

        /**
         * Holds 0 or 1 and is the row the sex picker preselects: 0 goes with code "1" and 1 with
         * code "2".
         */
        private int sexIndex;
        /**
         * birthMonth stays 0-based, as Calendar and DatePicker use it, and is reset to that form
         * after formatting in the date listener.
         */
        private int birthYear;
        private int birthMonth;
        private int birthDay;

    private PersonalInfoPresenter presenter = null;
    private AccountPresenter memberPresenter = null;
    private SharedPreferences userPrefs = null;
    /**
     * Filled from the keys of the bound-accounts JSON in onAccountLoaded. They are passed to
     * toggleThirdPartyBinding as the current state of each platform.
     */
    private boolean qqBound = false;
    private boolean wechatBound = false;
    private boolean weiboBound = false;

    /**
     * These three distinct codes decide which branch of onActivityResult handles a returning
     * result.
     */
    protected int requestCamera = 1000;
    protected int requestPick = 1001;
    protected int requestCrop = 1002;
    /**
     * A new popup is built on every change-head tap, and avatarMenuListener dismisses it before
     * acting on the choice.
     */
    private AvatarPopupWindow avatarPopup;

    /**
     * One handler serves every id in this list. The binder also forwards clicks from the same ids
     * to it, so each branch is keyed only by v.getId().
     */
    @OnClick({R.id.img_right_submit, R.id.personal_info_btn_logout, R.id.personal_info_change_head,
            R.id.personal_info_btn_edit_password, R.id.personal_info_btn_bind_main_account,
            R.id.personal_info_btn_bind_qq_img, R.id.personal_info_btn_bind_wechat_img, R.id.personal_info_btn_bind_weibo_img,
            R.id.personal_info_et_nickname, R.id.personal_info_et_sex, R.id.personal_info_et_birthday,
            R.id.et_mobilephone, R.id.account_btn_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right_submit:
                // Submitting happens only while the view is visible. Since initListeners sets it
                // GONE, this branch does nothing unless the view is made visible again.
                if (imgRightSubmit.getVisibility() == View.VISIBLE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    submitInfo();
                }
                break;
            case R.id.personal_info_change_head:
                // While application.isThirdPartyLogin is set, profile edits are refused with a
                // toast; the same check guards nickname, sex, birthday and password.
                if(application.isThirdPartyLogin){
                    ToastUtil.show(this,"三方不可修改资料");
                    return;
                }
                // peekDecorView returns null until the window has its decor, and the keyboard is
                // hidden only once it exists.
                if (getWindow().peekDecorView() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // 构造弹出框
                avatarPopup = new AvatarPopupWindow(this, avatarMenuListener);
                // 显示
                avatarPopup.showAtLocation((View) findViewById(R.id.personal_info_change_head), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.personal_info_btn_bind_qq_img:
                // The stored bound flag is passed so the presenter knows the current state. The
                // oid comes from the cached bound-accounts JSON and is null when that platform is
                // absent.
                presenter.toggleThirdPartyBinding("tencent_QQ", account, qqBound, getThirdPartyOid("tencent_QQ"), application.versionName);
                break;
            case R.id.personal_info_btn_bind_weibo_img:
                presenter.toggleThirdPartyBinding("sina_weibo", account, weiboBound, getThirdPartyOid("sina_weibo"), application.versionName);
                break;
            case R.id.personal_info_btn_bind_wechat_img:
                presenter.toggleThirdPartyBinding("tencent_wechat", account, wechatBound, getThirdPartyOid("tencent_wechat"), application.versionName);
                break;
            case R.id.et_mobilephone:
                // This branch checks the account's own third-party flag rather than the
                // application flag used by the other branches: third-party logins go to
                // main-account binding, and the rest go to phone binding.
                if (account.getIsThirdPartyLogin()) {
                    startActivity(new Intent(PersonalInfoActivity.this, BindMainAccountActivity.class));
                } else {
                    startActivity(new Intent(PersonalInfoActivity.this, BindPhoneActivity.class));
                }
                break;
            case R.id.personal_info_et_nickname:
                if(application.isThirdPartyLogin){
                    ToastUtil.show(this,"三方不可修改资料");
                }else {
                    showNicknameDialog();
                }
                break;
            case R.id.personal_info_et_sex:
                if(application.isThirdPartyLogin){
                    ToastUtil.show(this,"三方不可修改资料");
                }else {
                    showSexPicker();
                }
                break;
            case R.id.personal_info_et_birthday:
                if(application.isThirdPartyLogin){
                    ToastUtil.show(this,"三方不可修改资料");
                }else {
                    showBirthdayPicker();
                }
                break;
            case R.id.personal_info_btn_logout:
                // This button logs out directly through presenter.logout, while account_btn_logout
                // first asks for confirmation and then uses logoutByUid.
                logout();
                break;
            case R.id.personal_info_btn_edit_password:
                if(application.isThirdPartyLogin){
                    ToastUtil.show(this,"三方不可修改资料");
                }else {
                    startActivity(new Intent(this, EditPasswordActivity.class));
                }
                break;
            case R.id.account_btn_logout:
                showLogoutDialog();
                break;
        }
    }

    /**
     * Kept as a field so the cancel button's listener can dismiss the same dialog it belongs to.
     */
    AlertDialog logoutDialog;

    /**
     * Builds a confirm dialog from dialog_log_out. The sure button calls logoutByUid with this
     * activity as the view and does not dismiss the dialog itself. Any exception while building is
     * printed, and no dialog appears.
     */
    private void showLogoutDialog() {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_log_out, null);
            builder.setView(view);
            logoutDialog = builder.create();

            Button bnSure = (Button) view.findViewById(R.id.sure);
            Button bnCancel = (Button) view.findViewById(R.id.cancle);

            //监听
            bnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.logoutByUid(account.getMember().getUid(), application.siteId, application.androidId, PersonalInfoActivity.this);
                }
            });
            bnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logoutDialog.dismiss();
                }
            });

            logoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));//去掉自己布局中最外层布局的背景色即可
            logoutDialog.show();
            logoutDialog.setCancelable(true);
            // Back can cancel the dialog, but a touch outside it does not.
            logoutDialog.setCanceledOnTouchOutside(false);
        } catch (Exception exc) {
            exc.printStackTrace();
        }

    }

    private View.OnClickListener avatarMenuListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is dismissed first so it is gone before the camera or gallery screen
            // opens.
            avatarPopup.dismiss();
            switch (v.getId()) {
                case R.id.modify_userinfo_take_photo:
                    try {
                        // Inserting an empty JPEG row into MediaStore yields a Uri for the camera
                        // to write the full-size photo into. The requestCamera branch later
                        // decodes from photoUri.
                        ContentValues values = new ContentValues(1);
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        startCamera(PersonalInfoActivity.this, requestCamera, photoUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.modify_userinfo_pick_photo:
                    // The gallery returns the chosen image's content Uri in data, which the
                    // requestPick branch reads.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, requestPick);
                    break;
            }
        }
    };

    /**
     * Static, so the Uri outlives this activity instance while the camera app runs, for as long as
     * the process lives; the saved instance state carries it over a process that was killed. The
     * requestCamera branch of onActivityResult decodes from it.
     */
    private static Uri photoUri;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The Uri saved in onSaveInstanceState is put back, so the camera result can still find
        // the photo after the process was recreated.
        photoUri = savedInstanceState.getParcelable("photoUri");
    }

    /**
     * Formats the chosen date as year-MM-dd with zero padding and submits it. For example, year
     * 1990, monthOfYear 2 and dayOfMonth 5 give birthMonth 3, str_month "03", str_day "05" and
     * birthday "1990-03-05", and then birthMonth goes back to 2.
     */
    private DatePickerDialog.OnDateSetListener birthdaySetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            // A callback from a picker no longer on screen is ignored, so it changes and submits
            // nothing.
            if (!datePicker.isShown())
                return;

            String str_year = year + "";
            birthYear = year;
            //month为0-11，所以需要加1
            String str_month;
            // monthOfYear below 9 means calendar months 1 to 9, which need a leading zero. Month
            // index 9 becomes "10" with none.
            if (monthOfYear < 9) {
                birthMonth = monthOfYear + 1;
                str_month = "0" + birthMonth;
            } else {
                birthMonth = monthOfYear + 1;
                str_month = birthMonth + "";
            }
            //day
            String str_day;
            if (dayOfMonth < 10) {
                birthDay = dayOfMonth;
                str_day = "0" + birthDay;
            } else {
                birthDay = dayOfMonth;
                str_day = birthDay + "";
            }
            //恢复为0起的月份值
            birthMonth = monthOfYear;

            //保存值
            birthday = str_year + "-"+str_month+ "-"+str_day;
            // The other working fields go out unchanged alongside the new birthday.
            submitInfo();
        }
    };

    private MaterialDialog nickDialog;

    /**
     * Opens a nickname editor prefilled with the current text and with the caret at its end. OK
     * with empty text does nothing. A trimmed nickname of 15 characters or fewer is stored,
     * submitted and closes the dialog. A longer one shows a toast and leaves the dialog open,
     * although the nickname field already holds the long value.
     */
    private void showNicknameDialog() {
        nickDialog = new MaterialDialog.Builder(PersonalInfoActivity.this)
                .customView(R.layout.view_personal_change_nick, false)
                .show();
        View view = nickDialog.getCustomView();
        final TypefaceEditText et_nick = (TypefaceEditText) view.findViewById(R.id.et_nick);
        et_nick.setText(personalInfoEtNickname.getText());
        et_nick.setSelection(personalInfoEtNickname.getText().length());
        TypefaceTextView tv_cancel = (TypefaceTextView) view.findViewById(R.id.tv_cancel);
        TypefaceTextView tv_ok = (TypefaceTextView) view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(et_nick.getText())) {
                    nickname = et_nick.getText().toString().trim();
                    // The limit applies after trimming, so surrounding spaces do not count toward
                    // the 15.
                    if (nickname.length() <= 15) {

                        submitInfo();
                        // The dialog closes even if validateInput stops the submit, for example on
                        // a bad email.
                        if (nickDialog.isShowing()) {
                            nickDialog.dismiss();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nickDialog.isShowing()) {
                    nickDialog.dismiss();
                }
            }
        });
    }


    /**
     * Watches the nickname field on the page. When temp is longer than 13, it removes the
     * character just before the caret, sets the text back and restores the caret. Any exception
     * from that edit is printed and the text is left as it stands.
     */
    class NicknameLengthWatcher implements TextWatcher {
        private CharSequence temp;
        private int selectionStart;
        private int selectionEnd;
        private final int maxLength = 13;

        NicknameLengthWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keeps the sequence seen before the change so afterTextChanged can measure its
            // length.
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = personalInfoEtNickname.getSelectionStart();
            selectionEnd = personalInfoEtNickname.getSelectionEnd();
            if (temp.length() > maxLength && temp.length() > 0) {
                try {
                    // With the caret at 14 and no selection, this removes index 13 up to 14, the
                    // last character typed.
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    personalInfoEtNickname.setText(s);
                    personalInfoEtNickname.setSelection(tempSelection);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unregisters from the EventBus to pair with the register call in initListeners, and dismisses
     * any open progress dialog before the window goes away.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        hideLoading();
        super.onDestroy();
    }

    /**
     * Static helper that launches the camera for a result. The grant flags let the camera app read
     * and write imageUri, and EXTRA_OUTPUT is added only for a non-null Uri.
     */
    public static void startCamera(Activity activity, int requestCode, Uri imageUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (imageUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        }
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void initData() {
    }

    /**
     * The presenter is created before loadAccount, because loadAccount asks it for the bound
     * accounts and skips that step while it is null.
     */
    @Override
    protected void initViews() {
        userPrefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        presenter = new PersonalInfoPresenter(this);
        presenter.start();
        loadAccount();
    }

    /**
     * The account-change subscriber is sticky, so registering here delivers any stored
     * AccountChangedEvent at once and runs loadAccount again.
     */
    @Override
    protected void initListeners() {
        imgRightSubmit.setVisibility(View.GONE);
        personalInfoEtNickname.addTextChangedListener(new PersonalInfoActivity.NicknameLengthWatcher());
        EventBus.getDefault().register(this);
    }

    /**
     * Copies the application's account into the working fields first, because the head loading
     * below reads headUrl. Then it fills the views and requests the bound accounts.
     */
    private void loadAccount() {
        account = application.getAccount();
        loadAccountFields(account);

            if (headUrl != null && !headUrl.equals("")) {
                // With the images-only-on-WiFi setting on and no WiFi, the default head image is
                // shown and the URL is not fetched.
                if (application.dataManager.showImagesOnlyWiFi) {
                    if (!application.dataManager.isWifi) {
                        // 不加载图片 则显示固定图片
                        personalInfoHead.setImageResource(R.drawable.me_icon_head);

                    } else {
                        Glide.with(context).load(headUrl).placeholder(R.drawable.me_icon_head)
                                .into(personalInfoHead);
                    }
                } else {
                    Glide.with(context).load(headUrl).placeholder(R.drawable.me_icon_head)
                            .into(personalInfoHead);

                }
            } else {
                // Without a head URL, the default drawable is set as the background rather than as
                // the image.
                personalInfoHead.setBackgroundResource(R.drawable.me_icon_head);
            }


        fillUserInfo();
        if (presenter != null) presenter.loadBoundAccounts(account, application.versionName);
    }

    /**
     * result is JSON whose "value" object has one key per bound platform. A non-null result is
     * cached under other_accounts_siteID_ plus the siteId for getThirdPartyOid, and a null one
     * falls back to that cache. Only the presence of each key matters, and a blank result leaves
     * the flags unchanged. Accounts that logged in through a third party skip the flags, the alpha
     * update and hideLoading, but initSwitches runs for every non-null account.
     */
    @Override
    public void onAccountLoaded(String result) {
        if (account == null)
            account = Account.objectFromData(cache.getAsString("login_siteID_" + application.siteId));

        if (account != null) {
            if (account.getIsThirdPartyLogin()) {
                snsLayout.setVisibility(View.GONE);
            } else {
                snsLayout.setVisibility(View.GONE);
                try {
                    //获取是否已经绑定过了，来切换三个开关状态
                    String otherAccountsKey = "other_accounts_siteID_" + application.siteId;
                    if (result == null) {
                        result = cache.getAsString(otherAccountsKey);
                    }else{
                        cache.put(otherAccountsKey,result);
                    }
                    // A JSONException thrown partway leaves the flags set before it unchanged, and
                    // the alpha and switches still follow them.
                    if (!StringUtils.isBlank(result)) {
                        JSONObject jsonObj = new JSONObject(result);
                        JSONObject valueObj = jsonObj.getJSONObject("value");
                        if (valueObj.has("sina_weibo"))
                            weiboBound = true;
                        else
                            weiboBound = false;
                        if (valueObj.has("tencent_wechat"))
                            wechatBound = true;
                        else
                            wechatBound = false;
                        if (valueObj.has("tencent_QQ"))
                            qqBound = true;
                        else
                            qqBound = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                updateBindingAlpha(qqBound, weiboBound, wechatBound);
                hideLoading();
            }
        }
        initSwitches();
    }

    /**
     * Bound platforms get full opacity and unbound ones 0.3, so the rows show binding state
     * without any text.
     */
    public void updateBindingAlpha(boolean qqBound, boolean weiboBound, boolean wechatBound) {
        if (qqBound)
            personalInfoBtnBindQQ.setAlpha(1.0f);
        else
            personalInfoBtnBindQQ.setAlpha(0.3f);

        if (weiboBound)
            personalInfoBtnBindWeibo.setAlpha(1.0f);
        else
            personalInfoBtnBindWeibo.setAlpha(0.3f);

        if (wechatBound)
            personalInfoBtnBindWechat.setAlpha(1.0f);
        else
            personalInfoBtnBindWechat.setAlpha(0.3f);
    }

    /**
     * Sets each switch from its stored flag and attaches a listener. The listener ignores isOn and
     * passes the stored flag, so the presenter works from what onAccountLoaded last read.
     */
    private void initSwitches() {
        //qq
        qqSwitch.setOn(qqBound);
        qqSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                presenter.toggleThirdPartyBinding("tencent_QQ", account, qqBound, getThirdPartyOid("tencent_QQ"), application.versionName);
            }
        });
        //wechat
        wechatSwitch.setOn(wechatBound);
        wechatSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                presenter.toggleThirdPartyBinding("tencent_wechat", account, wechatBound, getThirdPartyOid("tencent_wechat"), application.versionName);
            }
        });
        //weibo
        SinaSwitch.setOn(weiboBound);
        SinaSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                presenter.toggleThirdPartyBinding("sina_weibo", account, weiboBound, getThirdPartyOid("sina_weibo"), application.versionName);
            }
        });
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_personal_info;
    }

    /**
     * Each call makes a new dialog and stores it in progressDialog, which is the one hideLoading
     * dismisses.
     */
    @Override
    public void showLoading() {
        Log.e("TAG", "showLoading~~~~~~~~~~~<><><><<><><><~~~~~~~~~~~~");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提交...请稍后");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        Log.e("TAG", "hideLoading~~~~~~~~~~~~~~~~~~~~~~~");
        // The null check and reset let hideLoading run more than once, as onAccountLoaded,
        // onDestroy and the other callbacks may all call it.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showMessage(String str) {
        ToastUtil.show(this, str);
    }

    @Override
    public void onAccountSaved(Account account, boolean required_retention) {
        EventBus.getDefault().post(new ColumnEvents.AccountChangedEvent(account));
        hideLoading();
        finish();
    }

    /**
     * Takes the cached account, overwrites its nickname, birthday and sex with the working fields
     * and stores it again under the site's login key. It shows any non-blank server text, then
     * refreshes the three views. A nickname containing a backslash is treated as escaped text and
     * passed through StringUtil.decodeUnicode for display. Sex codes other than "1" and "2" leave
     * the label unchanged.
     */
    @Override
    public void onInfoUpdated(String result) {
        //get account from cache
        Account accountCache = getAccountInfo();
        //将修改后得昵称，生日，性别赋值到account
        accountCache.getMember().setNickname(nickname);
        accountCache.getMember().setBirthday(birthday);
        accountCache.getMember().setSex(sex);
        if (!StringUtils.isBlank(result))
            ToastUtil.show(context, result);
        cache.remove("login_siteID_" + application.siteId);
        cache.put("login_siteID_" + application.siteId, new Gson().toJson(accountCache));
        if (accountCache.getMember().getNickname().contains("\\")) {
            personalInfoEtNickname.setText(StringUtil.decodeUnicode(nickname));
        } else {
            personalInfoEtNickname.setText(nickname);
        }
        personalBirthday.setText(birthday);
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("1")) {
                personalSex.setText("男");
                sexIndex = 0;
            } else if (sex.equals("2")) {
                personalSex.setText("女");
                sexIndex = 1;
            }
        }
    }

    /**
     * Uploads the cropped image file to the head URL built from the member's userid, and onStart
     * shows its own progress dialog. A reply whose code is "1" carries the new relative head URL
     * in msg. That URL is written into a fresh copy of the cached account, which is then saved.
     * The temp file is deleted, the change is broadcast and the page finishes. Any other reply
     * goes through onFail.
     */
    public void uploadHead(final String file) {
        RequestManager.getInstance().uploadFile(Files.getInstance().getUploadHeadUrl(account.getMember().getUserid()), file,
                new RequestCallback<String>() {
                    @Override
                    public void onStart() {
                        progressDialog = new ProgressDialog(PersonalInfoActivity.this);
                        progressDialog.setMessage("正在提交...请稍后");
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                    }

                    @Override
                    public void onSuccess(String str) {
                        Log.i(TAG, TAG + "-uploadImage-" + str);
                        Account resultAccount = Account.objectFromData(str);
                        if (resultAccount != null && !TextUtils.isEmpty(resultAccount.getCode()) && resultAccount.getCode().equals("1")) {
                            account = getAccountInfo();
                            String relativeUrl = resultAccount.getMsg();
                            account.getMember().setHead(relativeUrl);
                            saveAccount(new Gson().toJson(account));
                            deleteTempFile(file);
                            EventBus.getDefault().post(new ColumnEvents.AccountChangedEvent(account));
                            ToastUtil.show(PersonalInfoActivity.this, "更新头像成功");
                            hideLoading();
                            finish();
                        } else {
                            onFail(str);
                        }
                    }

                    @Override
                    public void onFail(String ex) {
                        // processPicture has already shown the new bitmap, so a failure puts the
                        // previous head back.
                        if (headUrl != null && !headUrl.equals("")) {
                            Glide.with(context).load(headUrl).placeholder(R.drawable.me_icon_head)
                                    .into(personalInfoHead);
                        } else {
                            personalInfoHead.setBackgroundResource(R.drawable.me_icon_head);

                        }

                        Log.e("uploadUserHeadImage", "upload user head image failed : " + ex);
                        ToastUtil.show(PersonalInfoActivity.this, "更新头像失败，请稍后再试");
                        progressDialog.dismiss();
                        deleteTempFile(file);
                    }
                });
    }

    /**
     * Deletes the file and then tries its parent directory. File.delete does nothing on a
     * non-empty directory, so the parent is removed only when this file was its last entry.
     */
    private void deleteTempFile(String filePath) {
        File del = new File(filePath);
        if (del.exists()) {
            del.delete();
            if (del.getParentFile().exists()) del.getParentFile().delete();
        }
    }

    private ProgressDialog progressDialog;

    @Override
    public void onRetry() { }

    /**
     * Fills the views from the account, with username and email shown read-only. Nickname, phone
     * and sex are formatted on the way in.
     */
    private void fillUserInfo() {
        personalInfoEtUserName.setText(account.getMember().getUsername());
        personalInfoEtUserName.setEnabled(false);
        if (account.getMember().getNickname().contains("\\")) {
            personalInfoEtNickname.setText(StringUtil.decodeUnicode(account.getMember().getNickname()));
        } else {
            personalInfoEtNickname.setText(account.getMember().getNickname());
        }
        personalInfoEtEmail.setText(account.getMember().getEmail());
        personalInfoEtEmail.setEnabled(false);
        personalBirthday.setText(account.getMember().getBirthday());

        //隐藏中间四位手机号
        String mobilePhone = account.getMember().getPhone();
        if (!TextUtils.isEmpty(mobilePhone)) {
            // Masks the middle of an 11-digit run: for example, "12345678901" becomes
            // "123****8901". Text with no such run is shown unchanged.
            String regex = "(\\d{3})\\d{4}(\\d{4})";
            String newMobile = mobilePhone.replaceAll(regex, "$1****$2");
            personalInfoEtMoilephone.setText(newMobile);
        } else {
            personalInfoEtMoilephone.setText(mobilePhone);
        }

        // The password entry is shown only for an account that did not come through a third party.
        if (!application.isThirdPartyAccount) {
            personal_info_btn_edit_password.setVisibility(View.VISIBLE);
        } else {
            personal_info_btn_edit_password.setVisibility(View.GONE);
        }

        //sex
        String sex = account.getMember().getSex();
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("1")) {
                personalSex.setText("男");
                sexIndex = 0;
            } else if (sex.equals("2")) {
                personalSex.setText("女");
                sexIndex = 1;
            }
        }
    }

    /**
     * A blank nickname fails. Email is checked only when it is non-blank, and it comes from the
     * account because the email view is disabled. On failure, the offending field gets focus with
     * its text selected.
     */
    private boolean validateInput() {
        if (StringUtils.isBlank(nickname)) {
            ToastUtil.show(this, "昵称不能为空");
            personalInfoEtNickname.requestFocus();
            personalInfoEtNickname.selectAll();
            return false;
        } else if (!StringUtils.isBlank(email) && !PhoneValidator.isEmail(email)) {
            ToastUtil.show(this, "邮箱格式不正确");
            personalInfoEtEmail.requestFocus();
            personalInfoEtEmail.selectAll();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Validation runs first, so a blank nickname or malformed email sends nothing.
     */
    private void submitInfo() {
        if (!validateInput()) return;

        // Every submit sends all four fields from the member fields, not only the one just edited;
        // sex is the member's own (a null one is left out) until the sex picker sets it.
        // LinkedHashMap keeps the order uid, nickname, sex, birthday.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("nickname", nickname);
        params.put("sex", sex);
        params.put("birthday", birthday);
        // The values sent here are the same working fields that onInfoUpdated later writes into
        // the cached account.
        presenter.updateUserInfo(params, application.versionName);
    }

    /**
     * cameraFileName uses the current time in milliseconds, so each photo is saved under a new
     * name.
     */
    private String cropPicturePath, cameraPicturePath, cameraFileName;
    protected String clipImagePath;
    private BitmapFactory.Options decodeOptions;


    /**
     * Three stages share this callback. A gallery pick goes to the crop screen, a camera shot is
     * decoded from photoUri, saved and then cropped, and the crop result goes to processPicture. A
     * cancelled or failed result in any stage falls through without action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestPick && resultCode == Activity.RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            cropPicturePath = FileUtil.resolvePath(getImagePath(selectedImage));
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // 获取游标
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            // 移动到首位
            cursor.moveToFirst();
            // 最后根据索引值获取图片路径
            String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            cursor.close();
            Log.i("test", "从图库中的图片路径===" + picturePath);
            //获取图片的名字
            String cropImageName = picturePath.substring(picturePath.lastIndexOf("/") + 1);
            Intent intent = new Intent(PersonalInfoActivity.this, SelectPictureActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("picturePath", picturePath);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCrop);
        } else if (requestCode == requestCamera && resultCode == Activity.RESULT_OK) {
            // "mounted" is the value of Environment.MEDIA_MOUNTED. Without mounted external
            // storage the shot is dropped silently.
            if (!Environment.getExternalStorageState().equals("mounted")) return;
            Log.e("AAA", "AAA-camera-time-0:" + System.currentTimeMillis());
            cameraFileName = System.currentTimeMillis() + ".jpg";
            Bitmap bitmap = BitmapUtil.decodeBitmap(this, photoUri, 400, 400);
            cameraPicturePath = FileUtil.saveBitmap(bitmap, cameraFileName);
            Log.i("test", "从照相机中图片的路径===" + clipImagePath);
            // 新建一个跳转到SelectPictureActivity的Intent对象
            Intent intent = new Intent(PersonalInfoActivity.this, SelectPictureActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("picturePath", cameraPicturePath);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCrop);
        } else if (requestCode == requestCrop && resultCode == RESULT_OK && data != null) {
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            // The crop screen returns its file path in the "clip_img" extra. Putting it under
            // "JPG" sends processPicture down its decode-from-file branch.
            clipImagePath = data.getExtras().getString("clip_img");
            hashMap.put("JPG", clipImagePath);
            processPicture(hashMap);
        }
    }

    /**
     * Handles entries keyed "JPG", "Camera" or "Video", though this activity only passes "JPG".
     * inSampleSize 4 decodes at a quarter of each dimension, so 2000x1600 becomes 500x400, and
     * ARGB_4444 uses two bytes per pixel.
     */
    private void processPicture(HashMap<String, Object> hashMap) {
        if (hashMap == null || hashMap.size() <= 0) return;
        Bitmap bm = null;
        // 创建一个位图的缩略图。
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = 4;
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
        decodeOptions.inPurgeable = true;
        decodeOptions.inInputShareable = true;
        String picturePath = null;

        for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
            System.out.println(entry.getKey() + ":" + entry.getValue() + ":" + entry.hashCode());
            String type = entry.getKey();
            Object value = entry.getValue();
            if (type.equals("JPG")) {
                picturePath = (String) value;
                Log.i("test", "picturePath===" + picturePath);
                bm = BitmapFactory.decodeFile(picturePath, decodeOptions);
            } else if (type.equals("Camera")) {
                bm = (Bitmap) value;
            } else if (type.equals("Video")) {
                bm = BitmapFactory.decodeResource(this.getResources(), R.drawable.movie_player);
            }
            // A failed decode shows a toast and stops before any upload.
            if (bm == null) {
                Toast.makeText(this, "图片创建失败", Toast.LENGTH_SHORT).show();
                return;
            }

            ExifInterface exif = null;
            try {
                exif = new ExifInterface(picturePath);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
            int degrees = 0;
            if (exif != null) {
                int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                switch (ori) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degrees = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degrees = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degrees = 270;
                        break;
                }
            }
            // Only the 90, 180 and 270 orientation tags rotate the bitmap. Any other tag, or a
            // failed ExifInterface, leaves it as decoded.
            if (degrees != 0) {
                Matrix m = new Matrix();
                m.postRotate(degrees);
                bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
            }

            // The rotated bitmap is only shown in the view. The upload sends the original file at
            // picturePath.
            if (personalInfoHead != null) {
                personalInfoHead.setImageBitmap(bm);
                personalInfoHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
                //执行图片上传
                uploadHead(picturePath);
            }
        }
    }

    /**
     * Must run before submitInfo, because the working fields it fills are what gets validated and
     * sent.
     */
    private void loadAccountFields(Account account) {
        uid = account.getMember().getUid();
        headUrl = account.getMember().getHead();
        nickname = account.getMember().getNickname();
        email = account.getMember().getEmail();
        phone = account.getMember().getPhone();
        birthday = account.getMember().getBirthday();
        sex = account.getMember().getSex();

        if (account.getIsThirdPartyLogin()) {
            snsLayout.setVisibility(View.GONE);
        } else {
            snsLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Reads value.<oidKey>.oid from the cached bound-accounts JSON. For example, oidKey
     * "sina_weibo" returns that object's "oid". It returns null when the cache is blank, the key
     * is absent or parsing fails.
     */
    private String getThirdPartyOid(String oidKey) {
        String otherAccounts = "other_accounts_siteID_" + application.siteId;
        String result = cache.getAsString(otherAccounts);
        if (!StringUtils.isBlank(result)) {
            try {
                JSONObject jsonObj = new JSONObject(result);
                JSONObject valueObj = jsonObj.getJSONObject("value");
                JSONObject oidObj = valueObj.getJSONObject(oidKey);
                return oidObj.getString("oid");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }


    private void logout() {
        // This activity is passed as the LogoutView that receives the result.
        presenter.logout(account, application.androidId, application.versionName, this);
    }


    /**
     * Drops the cached login for this site, marks the application logged out and broadcasts a null
     * account before closing.
     */
    @Override
    public void onLogoutSuccess() {
        cache.remove("login_siteID_" + application.siteId);
        application.isLoggedIn = false;
        EventBus.getDefault().post(new ColumnEvents.AccountChangedEvent(null));

        hideLoading();
        finish();
    }

    @Override
    public void onWarning(String msg) { }

    /**
     * A non-null result posts a sticky OutLoginBean, so subscribers that register later still
     * receive it. A null result posts nothing.
     */
    @Override
    public void onLogout(String result) {
        if (result != null) {
            OutLoginBean outLoginBean = new OutLoginBean();
            outLoginBean.setName("退出了");
            EventBus.getDefault().postSticky(outLoginBean);
        }
    }

    /**
     * Returns "" when the query yields no cursor or no rows. getColumnIndexOrThrow throws if the
     * provider lacks the data column.
     */
    protected String getImagePath(Uri uri) {
        String resultPath = "";
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                resultPath = cursor.getString(column_index);
            }

        }
        if (cursor != null)
            cursor.close();
        return resultPath;
    }


    /**
     * sticky = true makes EventBus deliver the last posted AccountChangedEvent at registration as
     * well as later ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshLoginInfo(ColumnEvents.AccountChangedEvent event) {
        loadAccount();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "个人设置";
    }

    /**
     * The picker always opens on today's date rather than the stored birthday, and setMaxDate
     * stops any future date from being chosen.
     */
    private void showBirthdayPicker(){
        Calendar calendar = Calendar.getInstance();
        birthYear =calendar.get(Calendar.YEAR);
        birthMonth = calendar.get(Calendar.MONTH);
        birthDay = calendar.get(Calendar.DATE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, birthdaySetListener, birthYear, birthMonth, birthDay);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Preselects row 1 only when the label reads the second value; any other label, including an
     * empty one, preselects row 0.
     */
    private void showSexPicker(){
        if("女".equals(personalSex.getText().toString().trim())){
            sexIndex=1;
        }else{
            sexIndex=0;
        }
        new MaterialDialog.Builder(this)
                .title("修改性别")
                .items(R.array.sex_values)
                .itemsCallbackSingleChoice(sexIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        sexIndex=which;
                        // Index 0 gives the code "1" (男) and index 1 gives "2" (女).
                        sex = (sexIndex + 1) + "";
                        if(sexIndex==1){
                            personalSex.setText("女");
                        }else{
                            personalSex.setText("男");
                        }

                        // The choice is submitted at once, without waiting for the positive
                        // button.
                        submitInfo();
                        return true;
                    }
                })
                .positiveText("确定")
                .negativeText("取消")
                .show();

    }

}
