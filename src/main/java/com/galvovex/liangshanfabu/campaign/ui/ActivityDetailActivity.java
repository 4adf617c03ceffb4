/*
 * Reads the campaign from its extras, then in loadData builds a presenter for its column and file
 * id and registers itself as both the detail view and the collect view. When the detail arrives it
 * fills the text views, hides the progress and asks for the collect state; the presenter's answers
 * then drive setCollected and onCollectResult. The collect button and the join extras both depend
 * on detail, which stays null until the first successful load.
 */
package com.galvovex.liangshanfabu.campaign.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.campaign.bean.ActivityBean;
import com.galvovex.liangshanfabu.campaign.bean.ActivityDetailResponse;
import com.galvovex.liangshanfabu.campaign.presenter.ActivityDetailPresenter;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;
import com.galvovex.liangshanfabu.newsdetail.listener.LoadingView;
import com.galvovex.liangshanfabu.newsdetail.listener.NewsDetailView;
import com.galvovex.liangshanfabu.util.PhoneValidator;
import com.galvovex.liangshanfabu.util.ToastUtil;

/**
 * A campaign's detail (ActivityDetailPresenter): its time, state, participants and text; the
 * reader collects it (logged in) and signs up for it (JoinActivity). Extra "data": the
 * ActivityBean.
 */
public class ActivityDetailActivity extends BaseActivity implements NewsDetailView, LoadingView {
    /**
     * Set in readArguments; every later step uses its fileId and columnId.
     */
    private ActivityBean campaign;
    private ActivityDetailPresenter presenter;
    /**
     * Null until onSuccess, and checked by both buttons.
     */
    private ActivityDetailResponse detail;
    /**
     * Mirrors the server's collect state: a tap sends 1 when already collected and 0 when not, and
     * onCollectResult flips it on success.
     */
    private boolean collected;
    private TextView collectView;

    public static void start(Context context, ActivityBean campaign) {
        context.startActivity(new Intent(context, ActivityDetailActivity.class).putExtra("data", campaign));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.campaign_detail_activity;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.campaign_detail);
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void readArguments(Bundle extras) {
        campaign = (ActivityBean) extras.getSerializable("data");
    }

    @Override
    protected void initViews() {
        collectView = (TextView) findViewById(R.id.campaign_collect);
    }

    @Override
    protected void initListeners() {
        collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out readers go to login instead; a tap before the detail has loaded does
                // nothing, because the content URL comes from it.
                if (!ReaderApplication.isLoggedIn) {
                    startActivity(new Intent(context, NewLoginActivity.class));
                } else if (detail != null) {
                    presenter.collectArticle(String.valueOf(campaign.fileId), detail.theContentUrl, ReaderApplication.siteId,
                            "0", collected ? 1 : 0, campaign.columnId);
                }
            }
        });
        // Join works before the detail loads, but the article URL is then null.
        findViewById(R.id.campaign_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                extras.putInt("articleId", campaign.fileId);
                extras.putString("deviceId", PhoneValidator.getDeviceId(context));
                extras.putString("articleUrl", detail != null ? detail.theContentUrl : null);
                extras.putString("articleTitle", campaign.title);
                extras.putString("columnSource", "0");
                extras.putSerializable("data", campaign);
                startActivity(new Intent(context, JoinActivity.class).putExtras(extras));
            }
        });
    }

    @Override
    protected void loadData() {
        // The presenter exists only from here; the collect tap reaches it only once detail is set,
        // and that needs this presenter's success.
        presenter = new ActivityDetailPresenter(campaign.columnId, campaign.fileId, String.valueOf(ReaderApplication.siteId));
        presenter.setView(this);
        presenter.setCollectView(this);
        // Results come back through onSuccess or onFailure.
        presenter.checkTemplateThenLoad();
    }

    @Override
    public void onSuccess(Object data) {
        // The cast expects an ActivityDetailResponse; any other type throws ClassCastException.
        detail = (ActivityDetailResponse) data;
        setRefreshing(false);
        ((TextView) findViewById(R.id.campaign_title)).setText(detail.title);
        ((TextView) findViewById(R.id.campaign_time)).setText(detail.startTime + " - " + detail.endTime);
        ((TextView) findViewById(R.id.campaign_status)).setText(getString(R.string.campaign_status,
                detail.activityStatus, detail.participatorNum, detail.targetNum));
        ((TextView) findViewById(R.id.campaign_content)).setText(Html.fromHtml(String.valueOf(detail.content)));
        // Asked only now, because the check needs the content URL from the detail.
        presenter.checkCollectStatus(detail.theContentUrl, campaign.fileId, ReaderApplication.siteId, "0");
    }

    @Override
    public void onFailure(boolean isNet, Throwable t, String message) {
        // Only network failures are shown, as text in the content area; other failures leave the
        // screen unchanged.
        if (isNet) {
            ((TextView) findViewById(R.id.campaign_content)).setText(message);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        findViewById(R.id.campaign_progress).setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(context, message);
    }

    /** The collect state: true when the campaign is in the reader's collection. */
    @Override
    public void setCollected(boolean isCollected) {
        collected = isCollected;
        // The label is set from the flag each time, so it always matches the current state.
        collectView.setText(collected ? R.string.campaign_collected : R.string.campaign_collect);
    }

    @Override
    public void onCollectCheckStart() {
    }

    /** The server's answer to a collect or uncollect: "true" when done. */
    @Override
    public void onCollectResult(String result) {
        // Only the exact text "true" counts. Success flips the local flag without asking the
        // server again, and the toast is chosen from the flipped value.
        if ("true".equals(result)) {
            setCollected(!collected);
            ToastUtil.show(context, collected ? "收藏成功" : "已从我的收藏中移除");
        } else {
            ToastUtil.show(context, "收藏失败");
        }
    }
}
