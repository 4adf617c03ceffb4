/*
 * Stand-in for ShareSDK's third-party sign-in and sharing (QQ, QZone, WeChat, WeChat Moments,
 * Weibo). Both are remote services and are not rebuilt: showUser() signs in at once, on the main
 * thread, as this device's user of the platform and reports that user's profile to the listener,
 * in the keys the platform uses; share() logs what is shared (tag "ShareSDK") and reports it
 * shared.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 1;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    /**
     * The signed-in user's profile as the platform reports it.
     */
    protected abstract HashMap<String, Object> profile(String nickname);

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is ignored here; ShareSDK uses it to choose between the platform's own app and a
     * web sign-in.
     */
    public void SSOSetting(boolean disabled) {
    }

    public void showUser(String account) {
        db.userId = getName() + "-" + (account == null ? "device-user" : account);
        db.userName = getName() + "用户";
        final HashMap<String, Object> res = profile(db.userName);
        // ShareSDK delivers these callbacks on a background thread; here they always come on the
        // main looper, after showUser has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
                }
            }
        });
    }

    public void share(final ShareParams params) {
        Log.i("ShareSDK", getName() + ": " + params.title + " " + params.url);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    public static class ShareParams {
        String title;
        String text;
        String imageUrl;
        String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
