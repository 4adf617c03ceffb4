/*
 * The profile screen's requests share the inner Reply callback. Reply shows and hides loading,
 * parses each reply as an Account, and sends parse failures down the same path as network
 * failures. Binding and unbinding a third-party account both end by reloading the bound accounts,
 * so onAccountLoaded refreshes the view after every change. Binding first runs a ShareSDK
 * authorization and posts only once that completes, using the platform's user id as oid. start()
 * must run before any request, since it fetches the HTTP client.
 */
package com.galvovex.liangshanfabu.memberCenter.presenter;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.memberCenter.common.Files;
import com.galvovex.liangshanfabu.memberCenter.view.LogoutView;
import com.galvovex.liangshanfabu.memberCenter.view.MemberInfoView;
import com.galvovex.liangshanfabu.welcome.presenter.BasePresenter;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * The profile screen's requests to the member service: profile edits, the bound third-party
 * accounts, logout.
 */
public class PersonalInfoPresenter implements BasePresenter {
    private final MemberInfoView view;
    /**
     * Null until start() runs; every request here uses it.
     */
    private HttpClient client;

    public PersonalInfoPresenter(MemberInfoView view) {
        this.view = view;
    }

    @Override
    public void start() {
        client = HttpClient.getInstance();
    }

    public void loadBoundAccounts(Account account, String version) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", account.getMember().getUid());
        client.post(Files.getInstance().getMemberUrl("boundAccounts"), params, new Reply() {
            @Override
            void onReply(String json, Account reply) {
                // The view gets the raw reply whatever its code, since Account has no field for
                // the bound-account list.
                view.onAccountLoaded(json);
            }

            // Overrides Reply's failure handling so the view gets onAccountLoaded(null) instead of
            // a message. Reply routes an unparsable reply to onFail, so such a reply lands here
            // too.
            @Override
            public void onFail(String error) {
                view.hideLoading();
                view.onAccountLoaded(null);
            }
        });
    }

    /**
     * Unbinds a bound provider; otherwise signs in with the provider and binds that user.
     */
    public void toggleThirdPartyBinding(final String provider, final Account account, boolean bound, String oid,
                                        final String version) {
        if (bound) {
            // Unbinding sends the caller's oid and needs no authorization.
            bind("unbindThird", provider, account, oid, version);
            return;
        }
        // Any provider other than tencent_QQ or sina_weibo falls through to Wechat; tencent_QQ
        // authorizes through the QZone platform.
        Platform platform = "tencent_QQ".equals(provider) ? new QZone()
                : "sina_weibo".equals(provider) ? new SinaWeibo() : new Wechat();
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // The oid is the user id the platform stored after authorization. The oid argument
                // is used only for unbinding.
                bind("bindThird", provider, account, platform.getDb().getUserId(), version);
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                view.showMessage("授权失败");
            }

            // Cancelling does nothing: no message is shown and no request is sent.
            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        // The listener is attached before showUser(null) starts the authorization, so the
        // callbacks above receive its result.
        platform.showUser(null);
    }

    /**
     * Shared by binding and unbinding: path selects the endpoint, and both send uid, provider and
     * oid.
     */
    private void bind(String path, String provider, final Account account, String oid, final String version) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", account.getMember().getUid());
        params.put("provider", provider);
        params.put("oid", oid);
        client.post(Files.getInstance().getMemberUrl(path), params, new Reply() {
            @Override
            void onReply(String json, Account reply) {
                // The server's message is shown whatever the code, and the list is reloaded either
                // way, so a refused bind still refreshes the view.
                view.showMessage(reply.getMsg());
                loadBoundAccounts(account, version);
            }
        });
    }

    /**
     * params: uid, nickname, sex ("1" 男, "2" 女), birthday (yyyy-MM-dd).
     */
    public void updateUserInfo(Map<String, String> params, String version) {
        client.post(Files.getInstance().getMemberUrl("updateInfo"), params, new Reply() {
            @Override
            void onReply(String json, Account reply) {
                // Only code "1" reaches onInfoUpdated; a refusal with msg "x" shows "x" through
                // showMessage instead.
                if ("1".equals(reply.getCode())) {
                    view.onInfoUpdated(reply.getMsg());
                } else {
                    view.showMessage(reply.getMsg());
                }
            }
        });
    }

    public void logout(Account account, String token, String version, LogoutView logoutView) {
        // Unlike logoutByUid, this sends no siteid.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", account.getMember().getUid());
        params.put("devid", token);
        logout(params, logoutView);
    }

    public void logoutByUid(String uid, int siteId, String token, LogoutView logoutView) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("siteid", String.valueOf(siteId));
        params.put("devid", token);
        logout(params, logoutView);
    }

    /**
     * Both logout variants end here. On code "1", onLogout receives the raw JSON before
     * onLogoutSuccess is called, and a refusal reaches onWarning with the server's message.
     * Network and parse failures use Reply's default and appear on the profile view, not on the
     * LogoutView.
     */
    private void logout(Map<String, String> params, final LogoutView logoutView) {
        client.post(Files.getInstance().getMemberUrl("logout"), params, new Reply() {
            @Override
            void onReply(String json, Account reply) {
                if ("1".equals(reply.getCode())) {
                    logoutView.onLogout(json);
                    logoutView.onLogoutSuccess();
                } else {
                    logoutView.onWarning(reply.getMsg());
                }
            }
        });
    }

    /**
     * A reply in the member service's form ({"code":..., "msg":...}), with the loading shown
     * around the request.
     */
    private abstract class Reply implements RequestCallback<String> {
        /**
         * Called only with a parsed reply. The code is not checked here, so each caller decides
         * what a code means for it.
         */
        abstract void onReply(String json, Account reply);

        @Override
        public void onStart() {
            view.showLoading();
        }

        @Override
        public void onSuccess(String json) {
            // Loading is hidden first. A reply that fails to parse then goes to onFail, which
            // hides loading again and shows the connection-failure text, unless an override
            // handles the failure itself.
            view.hideLoading();
            Account reply = Account.objectFromData(json);
            if (reply == null) {
                onFail("服务器连接失败");
            } else {
                onReply(json, reply);
            }
        }

        @Override
        public void onFail(String error) {
            // Default failure handling; loadBoundAccounts overrides it.
            view.hideLoading();
            view.showMessage(error);
        }
    }
}
