/*
 * Drives the member-center screen: it shows the signed-in account's nickname, score and avatar, or
 * a login prompt, and spreads the column list into four groups. It also hosts settings for push,
 * Wi-Fi-only images, night mode, article font size and image cache clearing. loadData shows the
 * account, creates handler and runs initSettings, which reads SharedPreferences and the
 * CacheManager, applies them to the switches and labels, and wires listeners that persist each
 * change. All bound clickable views arrive at onClick, which opens the matching activity or
 * dialog. EventBus subscribers redraw the column adapters and the header, and headerHandler
 * retries failed avatar loads while the fragment lives and a user is logged in.
 */
package com.galvovex.liangshanfabu.memberCenter.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.XyActivity;
import com.galvovex.liangshanfabu.common.FileUtil;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.core.cache.CacheManager;
import com.galvovex.liangshanfabu.home.bean.EventMessage;
import com.galvovex.liangshanfabu.home.bean.NightMessage;
import com.galvovex.liangshanfabu.home.ui.ColumnFragmentActivity;
import com.galvovex.liangshanfabu.home.ui.InteractionSubmitActivity;
import com.galvovex.liangshanfabu.memberCenter.event.ClearCacheEvent;
import com.galvovex.liangshanfabu.memberCenter.event.ColumnEvents;
import com.galvovex.liangshanfabu.memberCenter.event.MemberTypeEvent;
import com.galvovex.liangshanfabu.memberCenter.adapter.ColumnAdapter;
import com.galvovex.liangshanfabu.memberCenter.adapter.ColumnGridAdapter;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.memberCenter.ui.AboutActivity;
import com.galvovex.liangshanfabu.memberCenter.ui.FeedBackActivity;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;
import com.galvovex.liangshanfabu.memberCenter.ui.PersonalInfoActivity;
import com.galvovex.liangshanfabu.memberCenter.ui.ZCActivity;
import com.galvovex.liangshanfabu.newsdetail.LinkWebViewActivity;
import com.galvovex.liangshanfabu.newsdetail.NewsDetailService;
import com.galvovex.liangshanfabu.nightmode.manager.NightModeManager;
import com.galvovex.liangshanfabu.push.MyGetuiService;
import com.galvovex.liangshanfabu.util.StringUtil;
import com.galvovex.liangshanfabu.util.ThemeApplier;
import com.galvovex.liangshanfabu.util.ToastUtil;
import com.galvovex.liangshanfabu.view.NewUIRoundImageView;
import com.galvovex.liangshanfabu.widget.ShSwitchView;
import com.galvovex.liangshanfabu.zxing.MipcaActivityCapture;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 栏目列表  fragment
 */
public class MemberCenterFragment extends MemberCenterBaseFragment {
    /**
     * Label of the last choice in the font dialog; saveFontSize maps it to a numeric offset, so it
     * must equal one of the four strings in fontSizeOptions.
     */
    String fontSizeLabel = "中";

    /**
     * Position 0 to 3 in the font dialog, in the order 小, 中, 大, 超大; initSettings derives it from
     * the stored offset and the dialog preselects it.
     */
    int fontSizeIndex = 0;
    /**
     * Font offset saved under detailFontSize_siteID_ plus the site id; 0 means 中, a negative value
     * means 小, and positive values mean 大 or 超大.
     */
    private int fontSize = 0;
    private ArrayList<String> fontSizeOptions = new ArrayList<String>();

    @Bind(R.id.membercenter_setting)
    ImageView membercenter_setting;//设置
    @Bind(R.id.membercenter_login)
    NewUIRoundImageView loginHeader;//头像
    @Bind(R.id.membercenter_title)
    TextView membercenter_title;//积分
    @Bind(R.id.membercenter_name)
    TextView name;//姓名
    @Bind(R.id.membercenter_member)
    RelativeLayout member;

    @Bind(R.id.membercenter_group1)
    GridView vMember_group1;
    @Bind(R.id.membercenter_group2)
    ListView vMember_group2;
    @Bind(R.id.membercenter_group3)
    ListView vMember_group3;
    @Bind(R.id.membercenter_group4)
    ListView vMember_group4;

    @Bind(R.id.layout_member)
    LinearLayout rootView;

    @Bind(R.id.btn_sm)
    RelativeLayout btn_sm;//扫描
    @Bind(R.id.membercenter_mybaoliao)
    RelativeLayout myBaoliao;//我的报料
    @Bind(R.id.membercenter_feedback)
    RelativeLayout feedback;//意见反馈
    @Bind(R.id.membercenter_aboutas)
    RelativeLayout aboutas;//关于我们

    @Bind(R.id.push_wiperswitch)
    ShSwitchView pushWiperswitch;//推送开关
    @Bind(R.id.conn_wiperswitch)
    ShSwitchView connWiperSwitch;//2G/3G/4G网络联网开关
    @Bind(R.id.btn_setting_clean)
    RelativeLayout btnSettingClean;//清除缓存



    @Bind(R.id.mysetting_clear_tv)
    TextView mysettingClearTv;                        // 缓存的大小

    /**
     * Formatted size of Glide's photo cache directory, recomputed by computeCacheSize during
     * initSettings and again after a cache clear.
     */
    private String cacheSize;
    private boolean pushOn;
    private boolean connOn;
    private boolean nightModeOn;


    private SharedPreferences checkStatePrefs;

    private Handler handler;
    protected SharedPreferences readerPrefs;
    /**
     * Set in onDestroy; headerHandler checks it so avatar retries stop reloading once the fragment
     * is destroyed.
     */
    private boolean destroyed = false;

    private String externalDir = Environment.getExternalStorageDirectory().getPath();
    private String newApkPath = externalDir + File.separator + "new.apk";
    private String outApkPath = externalDir + File.separator + "out.apk";
    private String patchPath = externalDir + File.separator + "patch.patch";


    /**
     * Each list backs one adapter below; setColumns clears and refills these same list objects
     * rather than assigning new ones.
     */
    List<Column> group1Columns;
    List<Column> group2Columns;
    List<Column> group3Columns;
    List<Column> group4Columns;

    ColumnAdapter group1Adapter;
    ColumnAdapter group2Adapter;
    ColumnAdapter group3Adapter;
    ColumnAdapter group4Adapter;

    private String TAG = "MemberCenterFragment";

    private SharedPreferences nightModePrefs;
    @Bind(R.id.night_wiperswitch)
    ShSwitchView nightModeSwitch;//夜间模式开关
    @Bind(R.id.min_activity)
    RelativeLayout min_activity;//活动管理

    @Bind(R.id.fonstsize)
    TextView fonstsize;//字体大小

    @Bind(R.id.zc_click)
    LinearLayout zc_click;//账号注册
    @Bind(R.id.xy_click)
    LinearLayout xy_click;

    /**
     * The no-argument Handler constructor ties this handler to the looper of the thread that
     * builds the fragment. It receives the delayed message sent by loadHeader's failure path,
     * whatever its code, and retries the avatar only while the fragment is alive and a user is
     * logged in.
     */
    private Handler headerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!destroyed) {
                if (ReaderApplication.isLoggedIn) {
                    loadHeader(account.getMember().getHead());
                }
            }
        }
    };

    /**
     * Must run after the views are bound, because it writes the cache size, font label and switch
     * states straight into them; readerPrefs and checkStatePrefs are opened first because
     * loadSettings and setConnEnabled use both.
     */
    private void initSettings() {
        readerPrefs = context.getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
        checkStatePrefs = context.getSharedPreferences("checkStateMsg", Context.MODE_PRIVATE);
        loadSettings();
        computeCacheSize();
        mysettingClearTv.setText(cacheSize);

        // Re-applies the stored connState so dataManager.showImagesOnlyWiFi matches the switch
        // from the start; this also writes the same value back to the preferences.
        setConnEnabled(connOn);
        /*加载之前已经保存的字体大小*/
        String strSize = CacheManager.get(context).getAsString("detailFontSize_siteID_" + ReaderApplication.siteId);
        // The value from CacheManager replaces the fontSize read by loadSettings; a missing entry,
        // empty text or the text null counts as 0.
        if (strSize == null || "".equalsIgnoreCase(strSize) || "null".equalsIgnoreCase(strSize))
            fontSize = 0;
        else
            fontSize = Integer.parseInt(strSize);

        // Maps the stored offset back to a label and dialog index: 0 gives 中 and index 1, a
        // negative value gives 小 and 0, a value from 1 to 5 gives 大 and 2, and a value from 7 to
        // 10 gives 超大 and 3.
        if (fontSize == 0) {
            fonstsize.setText("中");
            fontSizeIndex = 1;
        } else if (fontSize < 0) {
            fonstsize.setText("小");
            fontSizeIndex = 0;
        } else if (fontSize > 0 && fontSize < 6) {
            fonstsize.setText("大");
            fontSizeIndex = 2;
        } else if (6 < fontSize && fontSize < 11) {
            fonstsize.setText("超大");
            fontSizeIndex = 3;
        }

        // Each switch is set from the saved state before its listener is attached, so restoring
        // the state here does not call setPushEnabled, setConnEnabled or setNightMode.
        pushWiperswitch.setOn(pushOn);
        pushWiperswitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean on) {
                setPushEnabled(on);
            }
        });
        connWiperSwitch.setOn(connOn);
        connWiperSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean on) {
                setConnEnabled(on);
            }
        });
        nightModeSwitch.setOn(nightModeOn);
        nightModeSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean on) {
                // Night mode goes through the static setNightMode, which needs the hosting
                // activity to be a BaseActivity.
                MemberCenterFragment.setNightMode((BaseActivity) activity, on);
            }
        });

        try {
            context.getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog's which index reads this list, so the order here must match the item order of
        // R.array.preference_values.
        fontSizeOptions.add("小");
        fontSizeOptions.add("中");
        fontSizeOptions.add("大");
        fontSizeOptions.add("超大");
    }


    /**
     * Every bound clickable view reaches this method, and the switch on the id picks the action;
     * membercenter_member has no case and does nothing.
     */
    @OnClick({R.id.zc_click, R.id.xy_click, R.id.membercenter_feedback, R.id.membercenter_aboutas, R.id.membercenter_name, R.id.invite,
            R.id.membercenter_login, R.id.btn_sm, R.id.membercenter_mybaoliao, R.id.membercenter_setting, R.id.btn_setting_clean, R.id.btn_setting_fontsize,
            R.id.min_activity, R.id.membercenter_member})
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.membercenter_setting://返回主页fragment
                activity.finish();
                break;

            case R.id.membercenter_login:
            case R.id.membercenter_name:
                // The avatar and the name share one target: logged-in users go to their profile
                // screen, everyone else to the login screen.
                if (ReaderApplication.isLoggedIn) {
                    intent.setClass(activity, PersonalInfoActivity.class);

                } else {
                    intent.setClass(activity, NewLoginActivity.class);

                }
                activity.startActivity(intent);
                break;


            case R.id.membercenter_mybaoliao:
                intent.setClass(activity, InteractionSubmitActivity.class);
                // InteractionSubmitActivity receives a bare Column whose only set field is
                // columnStyle 5002, passed under the key column.
                Column baoliaoColumn = new Column();
                baoliaoColumn.columnStyle = "5002";
                bundle.putSerializable("column", baoliaoColumn);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;

            case R.id.invite:
                if (ReaderApplication.isLoggedIn) {
                    // The account is fetched again from the application before the link is built,
                    // so the invite URL uses the current user id rather than the fragment's
                    // earlier copy.
                    account = application.getAccount();
                    intent.setClass(activity, LinkWebViewActivity.class);
                    // The invite page address starts from amucUrl, then adds the member's user
                    // id and the androidId as query parameters. This needs a logged-in account.
                    intent.putExtra("URL", ReaderApplication.getInstance().amucUrl + "invite/inviteIndex.html?uid=" + account.getMember().getUserid() + "&deviceID=" + application.androidId);
                } else {
                    intent.setClass(activity, NewLoginActivity.class);
                }
                activity.startActivity(intent);
                break;


            case R.id.membercenter_feedback:
                intent.setClass(activity, FeedBackActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.membercenter_aboutas:
                intent.setClass(activity, AboutActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.btn_sm:
                startActivity(new Intent(activity, MipcaActivityCapture.class));
                break;
            // Nothing is cleared here; clearing starts only after the user confirms in
            // showClearCacheDialog.
            case R.id.btn_setting_clean:
                showClearCacheDialog();
                break;


            case R.id.btn_setting_fontsize:
                showFontSizeDialog();
                break;

            case R.id.min_activity: // 跳转到活动管理的栏目
                intent.setClass(activity, ColumnFragmentActivity.class);
                Column activityColumn = new Column();
                // As with the 报料 entry, the activity list is opened through a Column built on the
                // spot, with style 314 and the localized member_center_activity name.
                activityColumn.columnStyle = "314";
                activityColumn.setColumnName(getString(R.string.member_center_activity));
                bundle.putSerializable("column", activityColumn);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            case R.id.zc_click: // 跳转到 账号注册 的栏目
                startActivity(new Intent(activity, ZCActivity.class));
                break;
            case R.id.xy_click:
                startActivity(new Intent(activity, XyActivity.class));
                break;
        }
    }

    /**
     * The chosen index is stored in fontSizeIndex and turned into a label through fontSizeOptions,
     * then saveFontSize persists it; returning true lets the dialog accept the choice.
     */
    private void showFontSizeDialog() {
        new MaterialDialog.Builder(context).title("正文字号").items(R.array.preference_values)
                .widgetColor(getResources().getColor(R.color.theme_color)).itemsCallbackSingleChoice(fontSizeIndex, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog materialDialog, View view, int which, CharSequence charSequence) {
                fontSizeIndex = which;
                fontSizeLabel = fontSizeOptions.get(which);
                saveFontSize();
                return true;
            }
        }).positiveText("确定").positiveColor(getResources().getColor(R.color.theme_color)).show();
    }

    /**
     * pushState is saved before the push SDK is called. Turning on initializes the service with
     * MyGetuiService before turnOnPush; turning off calls turnOffPush and then stops the service.
     */
    protected void setPushEnabled(boolean on) {
        SharedPreferences.Editor editor = checkStatePrefs.edit();
        editor.putBoolean("pushState", on);
        editor.apply();

        if (on) {
            PushManager.getInstance().initialize(context.getApplicationContext(), MyGetuiService.class);
            PushManager.getInstance().turnOnPush(context.getApplicationContext());
        } else {
            PushManager.getInstance().turnOffPush(context.getApplicationContext());
            PushManager.getInstance().stopService(context.getApplicationContext());
        }
    }

    /**
     * Stores the flag and mirrors it into dataManager.showImagesOnlyWiFi. showAccount and
     * refreshloginHeader use that flag to decide whether to load avatars.
     */
    protected void setConnEnabled(boolean on) {
        // A true connState means images load only on Wi-Fi; the same boolean is copied into
        // dataManager.
        SharedPreferences.Editor editor = checkStatePrefs.edit();
        editor.putBoolean("connState", on);
        editor.apply();

        if (on) {
            application.dataManager.showImagesOnlyWiFi = true;
        } else {
            application.dataManager.showImagesOnlyWiFi = false;
        }
    }

    /**
     * Nothing is cleared unless the positive button is pressed; the negative button has no
     * callback and only closes the dialog.
     */
    private void showClearCacheDialog() {
        new MaterialDialog.Builder(context).content("您需要清除缓存吗?")
                .negativeText("取消").negativeColor(getResources().getColor(R.color.theme_color)).positiveText("确定")
                .positiveColor(getResources().getColor(R.color.theme_color)).onPositive(new MaterialDialog.SingleButtonCallback() {

            @Override
            public void onClick(
                    MaterialDialog dialog,
                    DialogAction which) {

                // ClearCacheEvent is posted before the clearing starts, so subscribers hear of it
                // while the disk work may still be running.
                EventBus.getDefault().post(new ClearCacheEvent(1, "清理缓存"));

                // Glide's clearDiskCache must not run on the main thread, so the disk clearing,
                // the offline key removal and the size recount all run on a new thread.
                Thread thread = new Thread() {
                    public void run() {
                        Glide.get(context).clearDiskCache();

                        // 清空离线列表
                        List<String> delKeysList = (List<String>) dataCache
                                .getAsObject("offlineDownloadKey" + ReaderApplication.siteId);
                        // The entry under offlineDownloadKey plus the site id lists cache keys;
                        // each listed key is removed from dataCache, and a missing list is
                        // skipped.
                        if (delKeysList != null) {
                            for (String key : delKeysList) {
                                dataCache.remove(key);
                            }
                        }

                        // cacheSize is recomputed after the clear so that clearCacheDone shows the
                        // new size.
                        computeCacheSize();
                        SharedPreferences.Editor ed = readerPrefs.edit();
                        ed.putBoolean("isClearCache", true);
                        ed.apply();
                        // Views may only be touched on their UI thread, so the text and toast are
                        // posted through the handler created in loadData instead of being run on
                        // this worker.
                        handler.post(clearCacheDone);
                    }

                };
                thread.start();
            }
        }).show();
    }

    /**
     * Checks the TextView for null because the fragment may have been unbound while the worker
     * thread was running.
     */
    Runnable clearCacheDone = new Runnable() {
        public void run() {
            if (mysettingClearTv != null)
                mysettingClearTv.setText(cacheSize);
            ToastUtil.show(context, "缓存清理成功");
        }
    };


    /**
     * 从配置文件中取出数据
     */
    private void loadSettings() {
        // The fontSize read here is overwritten by the CacheManager value in initSettings;
        // pushState defaults to on, while connState and nightState default to off.
        fontSize = readerPrefs.getInt("contentViewFontSize", 0);
        pushOn = checkStatePrefs.getBoolean("pushState", true);

        pushOn = checkStatePrefs.getBoolean("pushState", true);
        connOn = checkStatePrefs.getBoolean("connState", false);

        nightModePrefs = application.getSharedPreferences("NightModeMsg", Context.MODE_PRIVATE);
        nightModeOn = nightModePrefs.getBoolean("nightState", false);
    }

    /**
     * 保存字体大小到本地
     */
    private void saveFontSize() {
        // Converts the label to an offset in units of defaultPageSize: 小 stores minus one unit, 中
        // zero, 大 one unit and 超大 two units, and the label text is updated to match. The offset is
        // then saved as text under the same site-specific key that initSettings reads.
        if ("小".equals(fontSizeLabel)) {
            fontSize = -1 * NewsDetailService.NewsDetailActivity.defaultPageSize;
            fonstsize.setText("小");
        } else if ("中".equals(fontSizeLabel)) {
            fontSize = 0;
            fonstsize.setText("中");
        } else if ("大".equals(fontSizeLabel)) {
            fontSize = 1 * NewsDetailService.NewsDetailActivity.defaultPageSize;
            fonstsize.setText("大");
        } else if ("超大".equals(fontSizeLabel)) {
            fontSize = 2 * NewsDetailService.NewsDetailActivity.defaultPageSize;
            fonstsize.setText("超大");
        }
        Log.i(TAG, "Setting:saveSetting: contentSize:" + fontSize);


        //缓存到本地
        CacheManager.get(context).put("detailFontSize_siteID_" + ReaderApplication.siteId, fontSize + "");
    }

    private void computeCacheSize() {
        // Sizes Glide's photo cache directory and formats the total as display text for
        // mysettingClearTv.
        cacheSize = FileUtil.formatSize(FileUtil.getDirSize(Glide.getPhotoCacheDir(context)));
    }

    /**
     * 夜间模式开关逻辑
     */
    public static void setNightMode(BaseActivity activity, boolean on) {
        // Works from the activity alone, without a fragment instance. It updates the application's
        // overlay flag and the NightModeMsg preference that loadSettings reads, then switches
        // NightModeManager and the dataManager card background.
        ReaderApplication application = (ReaderApplication) activity.getApplication();
        application.isOverlayShown = on;
        SharedPreferences.Editor editor = application.getSharedPreferences("NightModeMsg",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("nightState", on);
        editor.apply();

        if (on) {
            NightModeManager.getInstance().enable(activity);
            application.dataManager
                    .setBackgroundColor(activity.getResources().getColor(R.color.card_bg_night));
        } else {
            application.dataManager
                    .setBackgroundColor(activity.getResources().getColor(R.color.card_bg_day));
            NightModeManager.getInstance().disable(activity);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

        showAccount(getAccount());
        // handler is created here, on the thread running loadData; it must exist before a cache
        // clear finishes, because the worker posts clearCacheDone to it.
        handler = new Handler();

        initSettings();
    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initViewsAndEvents() {

        // Each group has its own listener because position is relative to that group's list; after
        // setColumns, a tap at position 1 in group 2 picks the sixth column overall and passes it
        // to handleColumn.
        AdapterView.OnItemClickListener group1Click = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Column column = group1Columns.get(position);
                handleColumn(column);
            }
        };

        AdapterView.OnItemClickListener group2Click = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Column column = group2Columns.get(position);
                handleColumn(column);
            }
        };
        AdapterView.OnItemClickListener group3Click = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Column column = group3Columns.get(position);
                handleColumn(column);
            }
        };
        AdapterView.OnItemClickListener group4Click = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Column column = group4Columns.get(position);
                handleColumn(column);
            }
        };


        // 第一组用GridView布局显示，每行4个
        group1Columns = new ArrayList<Column>();
        // The first group uses a grid adapter with four columns per row, matching the four items
        // setColumns gives it; groups 2 to 4 use ColumnAdapter lists.
        group1Adapter = new ColumnGridAdapter(context, group1Columns);
        vMember_group1.setAdapter(group1Adapter);
        vMember_group1.setNumColumns(4);
        vMember_group1.setOnItemClickListener(group1Click);


        group2Columns = new ArrayList<Column>();
        group2Adapter = new ColumnAdapter(context, group2Columns, false);
        vMember_group2.setAdapter(group2Adapter);
        vMember_group2.setOnItemClickListener(group2Click);

        group3Columns = new ArrayList<Column>();
        group3Adapter = new ColumnAdapter(context, group3Columns, false);
        vMember_group3.setAdapter(group3Adapter);
        vMember_group3.setOnItemClickListener(group3Click);


        group4Columns = new ArrayList<Column>();
        group4Adapter = new ColumnAdapter(context, group4Columns, false);
        vMember_group4.setAdapter(group4Adapter);
        vMember_group4.setOnItemClickListener(group4Click);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.membercenter;
    }

    @Override
    public void onFragmentLoaded() {

    }

    @Override
    public void onSubtitleChanged(String subtitle) {

    }


    @Override
    public void setColumns(ArrayList<Column> columns) {
        super.setColumns(columns);
        // A null list leaves the current groups unchanged; otherwise all four lists are emptied
        // and refilled, so repeated calls do not pile up columns. The lists and adapters must
        // already have been created by initViewsAndEvents.
        if (columns != null) {
            group1Columns.clear();
            group2Columns.clear();
            group3Columns.clear();
            group4Columns.clear();

            // Split by position: indexes 0 to 3 go to group 1, 4 to 7 to group 2, 8 to 11 to group
            // 3 and the rest to group 4. With 14 columns the groups hold 4, 4, 4 and 2; with 3
            // columns only group 1 has items.
            for (int j = 0; j < columns.size(); j++) {
                if (j < 4)
                    group1Columns.add(columns.get(j));
                else if (j < 8) {
                    group2Columns.add(columns.get(j));
                } else if (j < 12) {
                    group3Columns.add(columns.get(j));
                } else {
                    group4Columns.add(columns.get(j));
                }
            }
            group1Adapter.notifyDataSetChanged();
            group2Adapter.notifyDataSetChanged();
            group3Adapter.notifyDataSetChanged();
            group4Adapter.notifyDataSetChanged();
        }


    }


    @Override
    public void showAccount(Account account) {

        // A null account shows the logged-out state: the score line shows a login hint, the name
        // reads 登录 and the default avatar is shown.
        if (account != null) {
            this.account = account;
            // A nickname containing a backslash is passed through StringUtil.decodeUnicode before
            // display; other nicknames are shown as they are.
            if (account.getMember().getNickname().contains("\\")) {
                name.setText(StringUtil.decodeUnicode(account.getMember().getNickname()));
            } else {
                name.setText(account.getMember().getNickname());
            }

            if (account.getMember() == null) {
                membercenter_title.setVisibility(View.GONE);
            } else {
                membercenter_title.setVisibility(View.VISIBLE);
            }
            membercenter_title.setText(account.getMember().getScore() + "积分");
            // With the Wi-Fi-only setting on and no Wi-Fi, the avatar falls back to the default
            // drawable. Otherwise it loads only when the head URL is non-empty, and an empty URL
            // keeps the current image.
            if (application.dataManager.showImagesOnlyWiFi) {
                if (application.dataManager.isWifi) {
                    if(!TextUtils.isEmpty(account.getMember().getHead())){
                        loadHeader(account.getMember().getHead());
                    }
                } else {
                    loginHeader.setImageResource(R.drawable.discoverydetial_header);
                }
            } else {
                if(!TextUtils.isEmpty(account.getMember().getHead())){
                    loadHeader(account.getMember().getHead());
                }
            }
            // refreshPresenter runs here only for a non-null account; onResume calls it on every
            // resume.
            refreshPresenter();
        } else {
            membercenter_title.setText("登录后更加精彩");
            name.setText("登录");
            loginHeader.setImageResource(R.drawable.discoverydetial_header);
        }
    }


    /**
     * Loads the avatar as a bitmap, with me_icon_head as the placeholder. On failure it schedules
     * a retry through headerHandler 500 ms later, so attempts repeat until one succeeds, the user
     * is logged out or the fragment is destroyed.
     */
    private void loadHeader(String url) {
        Glide.with(activity).asBitmap().load(url).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // 加载失败时延迟重试
                new Thread() {

                    public void run() {
                        // sendEmptyMessageDelayed hands the message to headerHandler's looper, so
                        // the retry runs on that thread, not on this short-lived one.
                        headerHandler.sendEmptyMessageDelayed(404, 500);

                    }

                }.start();

                // Returning false keeps Glide's normal failure handling, so the target still
                // receives the failure as it would without this listener.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }

        }).placeholder(R.drawable.me_icon_head).into(loginHeader);
    }

    /**
     * 更新积分
     *
     * @param score
     */
    @Override
    public void updateScore(String score) {
        // The null check covers calls after unbind. The score is written into the cached account's
        // member before the label is updated.
        if (membercenter_title != null) {
            Account account = getAccount();
            if (account == null) {
                membercenter_title.setText("登录后更加精彩");
            } else {
                account.getMember().setScore(score);
                if (score == null) {
                    membercenter_title.setVisibility(View.GONE);
                } else {
                    membercenter_title.setVisibility(View.VISIBLE);
                }
                membercenter_title.setText(score + "积分");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // headerHandler checks this flag, so avatar retry messages that arrive after this point do
        // nothing.
        destroyed = true;
    }

    @Subscribe
    public void refreshRedDoc(ColumnEvents.RedDocEvent columnEvent) {
        // Only redraws the four groups; the column lists are not changed, so the adapters
        // re-render with whatever state the event's sender changed.
        group1Adapter.notifyDataSetChanged();
        group2Adapter.notifyDataSetChanged();
        group3Adapter.notifyDataSetChanged();
        group4Adapter.notifyDataSetChanged();
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshPresenter();
        // The nickname is re-read on every resume, so a name changed while the user was away shows
        // up, using the same backslash rule as showAccount.
        if (ReaderApplication.isLoggedIn) {
            account = getAccount();
            if (account.getMember().getNickname().contains("\\")) {
                name.setText(StringUtil.decodeUnicode(account.getMember().getNickname()));
            } else {
                name.setText(account.getMember().getNickname());
            }
        }

        // rootView can be null after unbind, hence the check before the theme and the application
        // typeface are applied to the whole layout.
        if (rootView != null) {
            ThemeApplier.apply(context, rootView, application.getTypeface());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAdapter(MemberTypeEvent vEvent) {
        // Only code 2 triggers a redraw. Each adapter is null-checked, so an event that arrives
        // before initViewsAndEvents has no effect on that adapter.
        if (vEvent.code == 2) {
            if (group1Adapter != null) {
                group1Adapter.notifyDataSetChanged();
            }
            if (group2Adapter != null) {
                group2Adapter.notifyDataSetChanged();
            }
            if (group3Adapter != null) {
                group3Adapter.notifyDataSetChanged();
            }
            if (group4Adapter != null) {
                group4Adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshLoginInfo(ColumnEvents.AccountChangedEvent event) { // 刷新登陆信息
        // As a sticky subscriber it also receives the last AccountChangedEvent posted before
        // registration; events without an account are ignored and do not clear the header.
        if (event != null && event.account != null) {
            showAccount(event.account);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshloginHeader(EventMessage.SaveNightModeState event) {
        // Reloads the avatar with membercenter_head as the placeholder, under the same Wi-Fi-only
        // rule as showAccount; it does nothing when logged out or after loginHeader has been
        // unbound.
        if (loginHeader != null && ReaderApplication.isLoggedIn) {
            Account account = getAccount();
            if (account != null) {
                if (application.dataManager.showImagesOnlyWiFi) {
                    if (application.dataManager.isWifi) {
                        Glide.with(activity).load(account.getMember().getHead()).placeholder(R.drawable.membercenter_head).into(loginHeader);
                    } else {
                        loginHeader.setImageResource(R.drawable.membercenter_head);
                    }
                } else {
                    Glide.with(activity).load(account.getMember().getHead()).placeholder(R.drawable.membercenter_head).into(loginHeader);
                }
            } else {
                loginHeader.setImageResource(R.drawable.membercenter_head);
            }
        }
    }

    @Subscribe
    public void onNight(NightMessage event) {
    }
}
