/*
 * Fills two text fields from the AskGovBean passed in the intent. On submit it posts the edited
 * title and text, with the question's file and group ids and the member's uid, to the server's
 * askgov/submit address. The reply's msg is always toasted, and the screen closes only when its
 * success field reads "true". A reply that is not JSON gets a fixed failure toast, and a request
 * failure toasts its error.
 */
package com.galvovex.liangshanfabu.askgov.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.askgov.bean.AskGovBean;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * A question to a government office, edited and submitted again: its title and text. Extras
 * "bean" (the AskGovBean) and "column".
 */
public class AskGovSubmitActivity extends BaseActivity {
    private AskGovBean bean;
    private EditText titleView;
    private EditText contentView;

    @Override
    protected int getLayoutId() {
        return R.layout.askgov_submit_activity;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.askgov_edit);
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void readArguments(Bundle extras) {
        // Null when the "bean" extra is absent. initViews reads it at once, so the caller must
        // always pass it.
        bean = (AskGovBean) extras.getSerializable("bean");
    }

    @Override
    protected void initViews() {
        titleView = (EditText) findViewById(R.id.askgov_title);
        contentView = (EditText) findViewById(R.id.askgov_content);
        titleView.setText(bean.getTitle());
        contentView.setText(bean.getContent());
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.askgov_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        HashMap<String, String> params = new HashMap<>();
        params.put("fileId", String.valueOf(bean.getFileId()));
        params.put("groupId", String.valueOf(bean.getGroupId()));
        // A logged-out user is sent as uid "0". account is read once when the screen opens, so a
        // login made while the screen is open is not picked up.
        params.put("uid", account != null ? account.getMember().getUid() : "0");
        params.put("title", titleView.getText().toString());
        params.put("content", contentView.getText().toString());
        // The address is serverUrl with "askgov/submit" appended directly, so serverUrl has to end
        // with a slash.
        HttpClient.getInstance().post(application.serverUrl + "askgov/submit", params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject reply = new JSONObject(result);
                    ToastUtil.show(context, reply.optString("msg"));
                    // Compared as text, so both a JSON boolean true and the string "true" count as
                    // success, since optString renders the boolean as "true".
                    if ("true".equals(reply.optString("success"))) {
                        finish();
                    }
                } catch (JSONException e) {
                    ToastUtil.show(context, "提交失败，请稍后重试");
                }
            }

            @Override
            public void onFail(String error) {
                // The screen stays open on failure, so the edited text is kept for another try.
                ToastUtil.show(context, error);
            }
        });
    }
}
