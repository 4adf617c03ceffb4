/*
 * Builds a five-key form from the member, the site, the device and the two text fields. It posts
 * the form through HttpClient to the member service's "feedback" URL. The reply is read with
 * Account.objectFromData only for its code and msg.
 */
package com.galvovex.liangshanfabu.memberCenter.ui;

import android.view.View;
import android.widget.EditText;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.memberCenter.common.Files;
import com.galvovex.liangshanfabu.util.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends the reader's feedback and contact to the member service; the screen closes once the
 * service takes it, and shows the service's message either way.
 */
public class FeedBackActivity extends BaseActivity {
    private EditText content;
    private EditText contact;

    @Override
    protected int getLayoutId() {
        return R.layout.feedback;
    }

    @Override
    protected String getTitleText() {
        return "意见反馈";
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void initViews() {
        content = (EditText) findViewById(R.id.feedback_content);
        contact = (EditText) findViewById(R.id.feedback_contact);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        Map<String, String> params = new LinkedHashMap<>();
        // An anonymous reader sends uid as an empty string instead of leaving the key out, so
        // every request carries the same five keys.
        params.put("uid", account == null ? "" : account.getMember().getUid());
        params.put("siteid", String.valueOf(ReaderApplication.siteId));
        params.put("devid", application.androidId);
        // Content and contact are trimmed. Empty content is not blocked here and is sent as "".
        params.put("content", content.getText().toString().trim());
        params.put("contact", contact.getText().toString().trim());
        HttpClient.getInstance().post(Files.getInstance().getMemberUrl("feedback"), params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) {
                // A reply that does not parse into an Account is routed to onFail with a
                // connection-failure message, so the reader always gets a toast.
                Account reply = Account.objectFromData(json);
                if (reply == null) {
                    onFail("服务器连接失败");
                    return;
                }
                ToastUtil.show(context, reply.getMsg());
                // Only code "1" closes the screen; any other code shows the message and keeps the
                // typed feedback for another try.
                if ("1".equals(reply.getCode())) {
                    finish();
                }
            }

            @Override
            public void onFail(String error) {
                ToastUtil.show(context, error);
            }
        });
    }
}
