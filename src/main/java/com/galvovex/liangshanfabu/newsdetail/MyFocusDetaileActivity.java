/*
 * readArguments reads the FocusData, and initViews fills the header and the list adapter from it.
 * initData attaches a FollowPresenter with this activity as its DetailDataView. loadData fetches
 * the author's articles through NewsDetailApi and replaces the list rows. The follow button goes
 * through toggleAuthorFollow, which requires a login and allows one request at a time. The
 * presenter's callbacks update isSubAuthor and call showFollowState, which keeps the label, the
 * FocusData and the activity result in step.
 */
package com.galvovex.liangshanfabu.newsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.common.ColumnJsonParser;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.home.ui.adapter.NewsListAdapter2;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;
import com.galvovex.liangshanfabu.newsdetail.api.NewsDetailApi;
import com.galvovex.liangshanfabu.newsdetail.bean.FocusData;
import com.galvovex.liangshanfabu.newsdetail.listener.DetailDataView;
import com.galvovex.liangshanfabu.newsdetail.logic.FollowPresenter;
import com.galvovex.liangshanfabu.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An article's author: the name, duty, description and picture, follow and unfollow, and the
 * author's articles, whose rows open with the author ("isMyFocus", "myfocusData"). Started with
 * "current_focus_data" (a FocusData) for a result: 1005 with "isSubAuthorInt", whether the reader
 * follows the author now.
 */
public class MyFocusDetaileActivity extends BaseActivity implements DetailDataView {
    private FocusData focusData;
    /**
     * The working follow state. It starts from focusData, and showFollowState writes it back.
     */
    private boolean isSubAuthor;
    /**
     * True while a follow or unfollow request is outstanding. Both result callbacks clear it, and
     * while it is set, further taps only show a toast.
     */
    private boolean isRequestingAuthor;
    private FollowPresenter followPresenter;
    private TextView followView;
    private NewsListAdapter2 adapter;
    /**
     * Shared with the adapter by reference and changed in place with clear and addAll, so the
     * adapter never needs a new list.
     */
    private final ArrayList<HashMap<String, String>> articles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.my_focus_detail_activity;
    }

    @Override
    protected void readArguments(Bundle extras) {
        // The extra is required, because focusData is used on the next line.
        focusData = (FocusData) extras.getSerializable("current_focus_data");
        isSubAuthor = focusData.isSubAuthor();
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.focus_name)).setText(focusData.getName());
        ((TextView) findViewById(R.id.focus_duty)).setText(focusData.getDuty());
        ((TextView) findViewById(R.id.focus_description)).setText(focusData.getDescription());
        Glide.with(this).load(focusData.getUrl()).centerCrop().placeholder(R.drawable.list_image_default)
                .into((ImageView) findViewById(R.id.focus_image));
        followView = (TextView) findViewById(R.id.focus_follow);
        adapter = new NewsListAdapter2(this, articles, 0, focusData.getName(), 0, null, null);
        adapter.setMyFocus(true);
        adapter.setFocusData(focusData);
        ((ListView) findViewById(R.id.focus_articles)).setAdapter(adapter);
        // Called during setup so that result 1005 is already set when the reader backs out without
        // tapping.
        showFollowState();
    }

    @Override
    protected void initListeners() {
        followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAuthorFollow();
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter reports through the DetailDataView callbacks further down.
        followPresenter = new FollowPresenter();
        followPresenter.attachView(this);
    }

    @Override
    protected void loadData() {
        NewsDetailApi.getInstance().getAuthorArticles(focusData.getId(), new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) {
                // Each load replaces all rows with the page's list and redraws the list.
                ColumnJsonParser.ArticlePage page = new Gson().fromJson(json, ColumnJsonParser.ArticlePage.class);
                articles.clear();
                articles.addAll(page.list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                // Shows the generic network_error string; the error text is not used.
                ToastUtil.show(context, getString(R.string.network_error));
            }
        });
    }

    /** Follows or unfollows the author with the same requests as the article screen. */
    private void toggleAuthorFollow() {
        // A reader who is not logged in gets a prompt and the login screen, and the busy flag
        // stays clear.
        if (!ReaderApplication.isLoggedIn) {
            ToastUtil.show(context, "请先登录");
            startActivity(new Intent(context, NewLoginActivity.class));
            return;
        }
        if (isRequestingAuthor) {
            ToastUtil.show(context, "正在操作，请稍后");
            return;
        }
        // Set before the request; only onFollowResult or onUnfollowResult clears it.
        isRequestingAuthor = true;
        Account account = getAccountInfo();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("siteID", ReaderApplication.siteId + "");
        params.put("userID", account.getMember().getUid());
        params.put("authorID", focusData.getId() + "");
        // The current state picks the action. Following sends the site, user and author IDs to
        // unfollowAuthor. Not following also adds userName and authorName, so followAuthor
        // receives five keys.
        if (isSubAuthor) {
            followPresenter.unfollowAuthor(application.serverUrl, params);
        } else {
            params.put("userName", account.getMember().getUsername());
            params.put("authorName", focusData.getName());
            followPresenter.followAuthor(application.serverUrl, params);
        }
    }

    /** Shows whether the reader follows the author, which is also the result for the article. */
    private void showFollowState() {
        followView.setText(isSubAuthor ? "已关注" : "关注");
        focusData.setIsSubAuthor(isSubAuthor);
        // setResult replaces any earlier result, so the last state shown is what the caller
        // receives.
        setResult(1005, new Intent().putExtra("isSubAuthorInt", isSubAuthor));
    }

    @Override
    public void onFollowResult(HashMap<String, String> response) {
        isRequestingAuthor = false;
        // Only the string "true" counts as success. Any other value, or a missing key, shows the
        // failure toast and keeps the state, but the label and result are still refreshed.
        if ("true".equals(response.get("success"))) {
            isSubAuthor = true;
            ToastUtil.show(context, "添加关注成功");
        } else {
            ToastUtil.show(context, "添加关注失败,请稍后再试");
        }
        showFollowState();
    }

    @Override
    public void onUnfollowResult(HashMap<String, String> response) {
        isRequestingAuthor = false;
        if ("true".equals(response.get("success"))) {
            isSubAuthor = false;
            ToastUtil.show(context, "取消成功");
        } else {
            ToastUtil.show(context, "取消失败,请稍后再试");
        }
        showFollowState();
    }

    @Override
    public void setFollowing(Boolean following) {
        // The presenter can set the state directly; it overrides the local value, then the label
        // and result are refreshed.
        isSubAuthor = following;
        showFollowState();
    }

    /**
     * These article-screen callbacks have no use on the author page and are empty.
     */
    @Override
    public void onShowRelated() {
    }

    @Override
    public void onShowComments() {
    }

    @Override
    public void onShowAttachments() {
    }
}
