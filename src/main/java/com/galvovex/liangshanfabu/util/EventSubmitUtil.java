/*
 * Reports reader activity to two analytics channels: the EventSdk instance, whose calls all sit
 * behind sdkEnabled, and the static EventTracker, whose flagged or plain form is chosen by
 * analyticsEnabled. Callers reach the single instance through getInstance, which also stores the
 * application used for account, device and resource lookups. Each submit method logs, then sends
 * its event to one or both channels. The methods share getUserId for the user id and
 * buildEventParams for the EventTracker payload. buildRecommendParams assembles a paged
 * recommendation query of 20 items per page.
 */
package com.galvovex.liangshanfabu.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.telephony.TelephonyManager;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.mobile.common.VerUpdateHelper;
import com.galvovex.sdk.EventSdk;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 大数据提交工具
 */
public class EventSubmitUtil {

    /**
     * Static so that buildEventParams and getUserId can reach the account and resources.
     * getInstance overwrites it on every call, so the application passed most recently is the one
     * used.
     */
    private static ReaderApplication app;

    /**
     * Set from outside this class. buildEventParams sends it as url and, for comments, also as
     * targetURL. Because it is concatenated with an empty string, a null value is sent as the text
     * null.
     */
    public static String url;

    private static EventSubmitUtil instance;

    private TelephonyManager telephonyManager;

    /**
     * When false, the constructor never creates sdk, and every method here reaches sdk only inside
     * the same check, so sdk is not dereferenced while it is null.
     */
    private static boolean sdkEnabled = true;  // 大数据是否启用

    /**
     * True selects EventTracker.trackEventWithFlag with a third argument of true; false uses the
     * two-argument trackEvent with the same event name and payload.
     */
    private static boolean analyticsEnabled = true; // 统计事件是否使用三参数上报

    private double lastDuration = 0d;

    private double totalDuration = 0d;

    /**
     * Runs once, from the first getInstance call. It fills EventSdk's static configuration
     * (application, app id, timeout and server address from resources) before constructing sdk, so
     * the settings are in place when the instance is created.
     */
    private EventSubmitUtil(ReaderApplication app) {
        ProcessUtil.logDebug("EventSubmitUtil", "init");
        if (sdkEnabled) {
            EventSubmitUtil.app = app;
            telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

            EventSdk.application = EventSubmitUtil.app;
            EventSdk.appId = "YOUR_APP_ID";
            EventSdk.timeout = "60000";
            EventSdk.serverUrl = app.getString(R.string.event_server);

            sdk = new EventSdk();
        } else {
            ProcessUtil.logDebug("EventSubmitUtil", "大数据已禁用");
        }
    }

    /**
     * The application is stored before the null check. Later calls with a different application
     * therefore change what app refers to, even though the constructor runs only the first time.
     */
    public static EventSubmitUtil getInstance(ReaderApplication app){
        EventSubmitUtil.app = app;
        if(instance==null){
            instance = new EventSubmitUtil(EventSubmitUtil.app);
        }
        return instance;
    }

    EventSdk sdk;

    /**
     * 构建事件参数
     *
     * @param articleId 文章id
     * @param comment   评论内容，不为空时同时添加targetURL
     * @param videoUrl  视频地址
     */
    private  ArrayMap<String, String> buildEventParams(String articleId,String comment,String videoUrl) {
        // Profile fields default to empty strings and are filled only when an account with a
        // member exists, so a user without an account sends an empty sex and age.
        Account account = app.getAccount();
        String sex = "";
        String birthday = "";
        String age="";
        if (account != null && account.getMember() != null) {
            sex = account.getMember().getSex();
            // Maps the stored code to a label: 1 gives 男, 2 gives 女, and any other value,
            // including null, gives an empty string.
            sex = "1".equals(sex) ? "男" : ("2".equals(sex) ? "女" : "");
            birthday = account.getMember().getBirthday();
            if (!StringUtil.isEmpty(birthday)) {
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                try {
                    // Age is the current calendar year minus the first four characters of the
                    // birthday parsed as an integer, ignoring month and day. A birthday shorter
                    // than four characters, or one with non-digits there, throws; the catch prints
                    // the error and age stays empty.
                    age = (year - Integer.parseInt(birthday.substring(0, 4))) + "";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
       ArrayMap<String, String> params = new ArrayMap<String, String>();

        params.put("userid", getUserId());
        params.put("sex", sex);
        params.put("profession", "");
        params.put("age", age);
        params.put("ip", app.ipAddress);
        params.put("targetID", articleId);
        params.put("url", ""+url);
        params.put("organization", app.getResources().getString(R.string.organization));
        params.put("applicationID", app.getResources().getString(R.string.applicationID));

        // Only submitCommentEvent passes a comment here, so only comment events carry targetURL
        // and comment, and targetURL repeats the static url.
        if (comment != null) {
            params.put("targetURL", ""+url);
            params.put("comment", comment);
        }

        if (videoUrl != null) {
            params.put("videoUrl", "" + videoUrl);
        }
        return params;
    }

    /**
     * 提交应用初始化事件
     */
    public void submitAppInitEvent() {
        ProcessUtil.logDebug("EventSubmitUtil", "提交应用初始化事件");
        if (sdkEnabled) {
            ProcessUtil.logDebug("EventSubmitUtil", "osv:" + android.os.Build.VERSION.RELEASE);
            ProcessUtil.logDebug("EventSubmitUtil", "w:" + app.screenWidth);
            ProcessUtil.logDebug("EventSubmitUtil", "h:" + app.screenHeight);
            ProcessUtil.logDebug("EventSubmitUtil", "type:" + getDeviceModel());
            ProcessUtil.logDebug("EventSubmitUtil", "devId:" + app.androidId);
            PackageInfo packageInfo = VerUpdateHelper.getVersionCur(app);
            sdk.submitStart(getUserId(), packageInfo.versionName, packageInfo.versionName);
        } else {
            ProcessUtil.logDebug("EventSubmitUtil", "大数据已禁用");
        }
    }

    /**
     * 提交应用 关闭 事件
     */
    public void submitAppCloseEvent() {
        ProcessUtil.logDebug("EventSubmitUtil", "提交应用 关闭 事件");
        if (sdkEnabled) {
            sdk.submitClose(getUserId());
        } else {
            ProcessUtil.logDebug("EventSubmitUtil", "大数据已禁用");
        }
    }

    /**
     * 返回事件
     */
    public void submitLeaveEvent(String articleId, String columnCode) {
        ProcessUtil.logDebug("EventSubmitUtil", "返回事件");
        if (sdkEnabled) {
            // The trailing ~ is the same character that buildRecommendParams sends as its
            // separator. Unlike this sdk call, the EventTracker leave event below is sent whether
            // or not sdkEnabled is set.
            sdk.submitLeave(getUserId(), columnCode, articleId, "~");
        } else {
            ProcessUtil.logDebug("EventSubmitUtil", "大数据已禁用");
        }

        if (analyticsEnabled) {
            com.shuwen.analytics.EventTracker.trackEventWithFlag("leave", buildEventParams(articleId, null, null), true);
        } else {
            com.shuwen.analytics.EventTracker.trackEvent("leave", buildEventParams(articleId, null, null));
        }

    }


    /**
     * 文章点击事件
     */
    public void submitArticleClickEvent(String articleId, String columnCode) {
        ProcessUtil.logDebug("EventSubmitUtil", "文章点击事件");

        if (sdkEnabled) {
            // Delegates with recommondArticle set to false. The whole call sits inside the
            // sdkEnabled check, so no EventTracker comeIn event is sent when the SDK is disabled,
            // whereas calling submitComeInEvent directly still sends one.
            submitComeInEvent(articleId, columnCode, false);
        } else {
            ProcessUtil.logDebug("EventSubmitUtil", "大数据已禁用");
        }
    }

    /**
     * Shared by article clicks and recommended-article opens. The recommondArticle flag only
     * decides whether a business id goes with the sdk comeIn event.
     */
    public void submitComeInEvent(String articleId, String columnCode, boolean recommondArticle) {
        ProcessUtil.logDebug("EventSubmitUtil", "文章点击事件");

        if (sdkEnabled) {
            // bid stays empty for ordinary clicks. Recommended opens send the same business id
            // that submitRecommendShowEvent and buildRecommendParams use.
            String bid = "";
            if (recommondArticle) {
                bid = "YOUR_BUSINESS_ID";
            }
            sdk.submitComeIn(getUserId(), columnCode, articleId, bid, "testa", "~");
        } else {
            ProcessUtil.logDebug("EventSubmitUtil", "大数据已禁用");
        }

        if (analyticsEnabled) {
            com.shuwen.analytics.EventTracker.trackEventWithFlag("comeIn", buildEventParams(articleId, null, null), true);
        } else {
            com.shuwen.analytics.EventTracker.trackEvent("comeIn", buildEventParams(articleId, null, null));
        }
    }

    /**
     * 文章浏览事件
     *
     * @param articleId  当前文章的id
     * @param columnCode 栏目
     */
    public void submitArticleViewEvent(String articleId, String columnCode) {
        ProcessUtil.logDebug("EventSubmitUtil", "文章浏览事件：" + "fileId：" + articleId + "columnName" + columnCode);
        if (sdkEnabled) {
            // Views go only to sdk; no EventTracker event is sent for them.
            sdk.submitView(getUserId(), columnCode, articleId, "~");
        } else {
            ProcessUtil.logDebug("EventSubmitUtil", "大数据已禁用");
        }
    }

    /**
     * 点赞事件
     */
    public void submitPraiseEvent(String articleId) {
        ProcessUtil.logDebug("EventSubmitUtil", "点赞事件：" + "fileId：" + articleId );
        // Praise goes only to EventTracker, so it is still sent when sdkEnabled is false.
        if (analyticsEnabled) {
            com.shuwen.analytics.EventTracker.trackEventWithFlag("praise",buildEventParams(articleId, null, null), true);
        } else {
            com.shuwen.analytics.EventTracker.trackEvent("praise",buildEventParams(articleId, null, null));
        }
    }

    public void submitCommentEvent(String articleId,String articleMd5Id, String comment) {
        ProcessUtil.logDebug("EventSubmitUtil", "文章评论事件：" + "fileId：" + articleId + "columnName" + articleMd5Id);
        if (sdkEnabled) {
            // articleMd5Id fills the argument slot where the leave and view calls pass columnCode.
            // The comment text reaches only the EventTracker payload, not sdk.
            sdk.submitComment(getUserId(), articleMd5Id, articleId, "~");
        } else {
            ProcessUtil.logDebug("EventSubmitUtil", "大数据已禁用");
        }

        if (analyticsEnabled) {
            com.shuwen.analytics.EventTracker.trackEventWithFlag("comment",buildEventParams(articleId, comment, null), true);
        } else {
            com.shuwen.analytics.EventTracker.trackEvent("comment",buildEventParams(articleId, comment, null));
        }
    }

    public void submitForwardEvent(String articleId,String articleMd5Id) {
        ProcessUtil.logDebug("EventSubmitUtil", "文章分享事件：" + "fileId：" + articleId + "columnName" + articleMd5Id);
        if (sdkEnabled) {
            sdk.submitForward(getUserId(), articleMd5Id, articleId, "~");
        } else {
            ProcessUtil.logDebug("EventSubmitUtil", "大数据已禁用");
        }

        if (analyticsEnabled) {
            com.shuwen.analytics.EventTracker.trackEventWithFlag("forward", buildEventParams(articleId, null, null), true);
        } else {
            com.shuwen.analytics.EventTracker.trackEvent("forward", buildEventParams(articleId, null, null));
        }

    }


    public void submitFavoriteEvent(String articleId,String articleMd5Id) {
        ProcessUtil.logDebug("EventSubmitUtil", "文章收藏事件：" + "fileId：" + articleId + "columnName" + articleMd5Id);
        if (sdkEnabled) {
            sdk.submitFavorite(getUserId(), articleMd5Id, articleId, "~");
        } else {
            ProcessUtil.logDebug("EventSubmitUtil", "大数据已禁用");
        }
    }


    /**
     * 栏目点击事件
     */
    public void submitColumnClickEvent(String columnCode) {
        ProcessUtil.logDebug("EventSubmitUtil", "栏目点击事件：" + columnCode);

        if (sdkEnabled) {
            sdk.submitColumnClick(getUserId(),columnCode, "~");
        } else {
            ProcessUtil.logDebug("EventSubmitUtil", "大数据已禁用");
        }

    }

    /**
     * 推荐展示事件
     */
    public void submitRecommendShowEvent(String columnCode, int start) {
        ProcessUtil.logDebug("EventSubmitUtil", "推荐展示事件：" + columnCode);

        if (sdkEnabled) {
            // The start index is sent as text. The empty third argument sits in the position where
            // submitComeInEvent passes the article id.
            sdk.submitRecommendShow(getUserId(), columnCode,
                    "",
                    "YOUR_BUSINESS_ID",
                    start + "",
                    "testa",
                    "~",
                    "false");
        } else {
            ProcessUtil.logDebug("EventSubmitUtil", "大数据已禁用");
        }

    }


    /**
     * 构建推荐参数
     *
     * @param pageno     0为第一页
     */
    public HashMap<String, String> buildRecommendParams(String columnCode, int pageno) {
        // Builds the request parameters for one page of 20 recommendations. start is pageno times
        // the count, so pageno 0 gives start 0 and pageno 2 gives start 40.
        HashMap<String, String> params = new HashMap<String, String>();
        // appid is read from EventSdk's static field, which the constructor sets only when
        // sdkEnabled is true.
        params.put("appid", EventSdk.appId);
        params.put("dev", app.androidId);
        String epoch = System.currentTimeMillis() + "";
        params.put("t", epoch);
        params.put("uid", getUserId());
        params.put("aid", "");
        params.put("bid", "YOUR_BUSINESS_ID");
        params.put("cname", columnCode);
        params.put("separator", "~");
        params.put("rule", "");
        params.put("rule_view", "true");
        params.put("param_view", "true");
        params.put("row", "0");
        params.put("attrs", "aid,title");
        params.put("debug", "false");
        params.put("count", "20");
        params.put("siteID", app.siteId + "");
        params.put("start", (pageno * 20) + "");
        return params;
    }


    private String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Returns the logged-in member's uid, or -1 when there is no account. A null member throws
     * inside the try; the catch prints the error and leaves -1.
     */
    private String getUserId() {
        String uid = "-1";
        Account account = app.getAccount();
        try {
            if (account != null) {
                uid = account.getMember().getUid();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uid;
    }
}
