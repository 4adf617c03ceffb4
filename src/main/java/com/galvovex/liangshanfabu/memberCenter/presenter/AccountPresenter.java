/*
 * Sends login-type requests through one private helper that parses each reply into an Account and
 * routes it to the MemberView2. The helper shows loading when the request starts and hides it on
 * both success and failure. init() must be called before any request, because the HTTP client is
 * fetched there and not in the constructor.
 */
package com.galvovex.liangshanfabu.memberCenter.presenter;

import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.memberCenter.common.Files;
import com.galvovex.liangshanfabu.memberCenter.view.MemberView2;

import java.util.LinkedHashMap;

/**
 * Logs a member in on the member service, by phone and password or through a third party. An
 * accepted login (code "1") reaches onLoginResult; a refusal reaches onNotify with the server's
 * message; a failed request reaches onError.
 */
public class AccountPresenter {
    private final MemberView2 view;
    /**
     * Null until init() runs; a request made before that throws a NullPointerException.
     */
    private HttpClient client;

    public AccountPresenter(MemberView2 view) {
        this.view = view;
    }

    public void init() {
        client = HttpClient.getInstance();
    }

    /**
     * params: phone, password (PasswordEncoder's form), devid.
     */
    public void login(LinkedHashMap<String, String> params, String version) {
        request("login", params, false);
    }

    /**
     * params: provider (tencent_QQ, sina_weibo or tencent_wechat), oid, nickname, head, siteid,
     * devid.
     */
    public void thirdPartyLogin(LinkedHashMap params, String version) {
        // The true flag travels to onLoginResult, so the view can tell a third-party login from a
        // phone login.
        request("thirdLogin", params, true);
    }

    /**
     * Binds the logged-in third-party member to a phone account. params: uid, phone, password
     * (PasswordEncoder's form). The phone account logs in.
     */
    public void bindMainAccount(LinkedHashMap<String, String> params) {
        request("bindMainAccount", params, false);
    }

    /**
     * isThirdParty is final so the anonymous callback can capture it. All three public methods
     * differ only in path, params and this flag.
     */
    private void request(String path, LinkedHashMap<String, ?> params, final boolean isThirdParty) {
        client.post(Files.getInstance().getMemberUrl(path), params, new RequestCallback<String>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(String json) {
                view.hideLoading();
                Account account = Account.objectFromData(json);
                // A parse failure (null) and a code other than "1" both count as refusal. For
                // example, {"code":"0","msg":"m"} gives onNotify("m"), while text that is not JSON
                // gives onNotify with the fixed connection-failure message.
                if (account != null && "1".equals(account.getCode())) {
                    view.onLoginResult(account, isThirdParty);
                } else {
                    view.onNotify(account == null ? "服务器连接失败" : account.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                view.hideLoading();
                // Network-level failures skip parsing and reach onError with the client's message
                // instead of onNotify.
                view.onError(error);
            }
        });
    }
}
