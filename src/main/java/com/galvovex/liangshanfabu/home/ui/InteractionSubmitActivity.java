/*
 * Collects a text and the pictures picked from the gallery, then sends them in one multipart POST
 * to serverUrl + "interaction/submit" through HttpClient. Each picked picture's file path is read
 * from the MediaStore, added to pictures and shown as a thumbnail. submit() reads that list when
 * the button is tapped. The server's JSON reply decides the outcome: its msg is always shown, and
 * the screen closes only when success is "true".
 */
package com.galvovex.liangshanfabu.home.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The tip-off form: a text and pictures from the gallery, sent as picked together to the news
 * server. An empty text is refused. Extra "column": the interaction
 * column (its style tells the kind, 5002 a tip-off).
 */
public class InteractionSubmitActivity extends BaseActivity {
    /**
     * Request code that marks the gallery result in onActivityResult.
     */
    private static final int PICK = 1;
    /**
     * File paths in pick order. A picture picked twice is sent twice.
     */
    private final List<String> pictures = new ArrayList<>();
    /**
     * Null when the extra is missing; submit then sends type 5002.
     */
    private Column column;
    private EditText contentView;

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_submit_activity;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.interaction_submit);
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void readArguments(Bundle extras) {
        // Cast from the Serializable extra. A missing extra leaves null.
        column = (Column) extras.getSerializable("column");
    }

    @Override
    protected void initViews() {
        contentView = (EditText) findViewById(R.id.interaction_content);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.interaction_add_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK);
            }
        });
        findViewById(R.id.interaction_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without data, adds nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PICK) {
            // Asks the provider for the DATA column, a file-system path, because the upload below
            // reads each picture as a File.
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                pictures.add(path);
                // Each thumbnail is a 160 by 160 pixel ImageView appended to the pictures row,
                // decoded from the same path that is uploaded.
                ImageView thumbnail = new ImageView(this);
                thumbnail.setImageBitmap(BitmapFactory.decodeFile(path));
                ((LinearLayout) findViewById(R.id.interaction_pictures)).addView(thumbnail, new LinearLayout.LayoutParams(160, 160));
            }
            // The cursor is closed whether or not it had a row.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void submit() {
        // Trimmed first, so text made only of spaces counts as empty.
        String content = contentView.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtil.show(context, "请输入报料内容");
            return;
        }
        // uid "0" is sent when account is null. type is the column's style as text, or "5002" when
        // no column was given.
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("content", content)
                .addFormDataPart("uid", account != null ? account.getMember().getUid() : "0")
                .addFormDataPart("type", column != null ? column.getColumnStyle() : "5002");
        for (String picture : pictures) {
            File file = new File(picture);
            // Every picture becomes a part named "picture" with its file's own name, declared as
            // image/jpeg whatever its real format.
            form.addFormDataPart("picture", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        }
        Request request = new Request.Builder().url(application.serverUrl + "interaction/submit").post(form.build()).build();
        HttpClient.getInstance().send(request, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject reply = new JSONObject(result);
                    ToastUtil.show(context, reply.optString("msg"));
                    // success is compared as text through optString, so a JSON boolean true and
                    // the string "true" both pass.
                    if ("true".equals(reply.optString("success"))) {
                        finish();
                    }
                } catch (JSONException e) {
                    ToastUtil.show(context, "提交失败，请稍后重试");
                }
            }

            @Override
            public void onFail(String error) {
                // Network failures show HttpClient's error text and keep the form open for another
                // try.
                ToastUtil.show(context, error);
            }
        });
    }
}
