/*
 * Sends a share either to the system chooser or to a ShareSDK platform. For platform shares, the
 * helper registers itself as the platform's listener and reports the outcome. The singleton keeps
 * only the latest context passed to getInstance, and every callback toasts on it. After release()
 * the callbacks show nothing, though a success is still posted on the EventBus.
 */
package com.galvovex.liangshanfabu.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galvovex.liangshanfabu.home.bean.EventMessage;
import com.galvovex.liangshanfabu.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares a page: to the ShareSDK platform named (WechatMoments, Wechat, QQ, QZone, SinaWeibo),
 * or, with no platform, through the system's share sheet with the title and the link. A share
 * the platform reports done is toasted and posted as EventMessage.ShareSuccess. release() lets go
 * of the screen it toasts on.
 */
public class ShareHelper implements PlatformActionListener {
    private static ShareHelper instance;
    private Context context;

    public static synchronized ShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ShareHelper();
        }
        // Replaced on every call, so a pending share's toast appears on whichever context asked
        // last.
        instance.context = context;
        return instance;
    }

    /**
     * The third argument is ignored. The chooser path sends only title and url, while a platform
     * share also uses content and imageUrl.
     */
    public void share(String title, String content, String unused, String imageUrl, String url, String platform) {
        if (platform == null) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            send.putExtra(Intent.EXTRA_TEXT, title + " " + url);
            Intent chooser = Intent.createChooser(send, title);
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
            if (!(context instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(content);
        params.setImageUrl(imageUrl);
        params.setUrl(url);
        Platform target = ShareSDK.getPlatform(platform);
        // Registers this helper so that the onComplete, onError and onCancel methods below receive
        // the platform's outcome.
        target.setPlatformActionListener(this);
        target.share(params);
    }

    public void release() {
        context = null;
    }

    private void toast(String message) {
        if (context != null) {
            ToastUtil.show(context, message);
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        toast("分享成功");
        EventBus.getDefault().post(new EventMessage.ShareSuccess());
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        toast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        toast("分享已取消");
    }
}
