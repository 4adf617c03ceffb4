/*
 * Hosts one NewsViewPagerFragment in R.id.home_content, set up with the home column id and the app
 * name; everything else routes around it. initViews first decides whether the consent pop-up must
 * show. Only when the home pager is actually added does it act on the splash extras.
 */
package com.galvovex.liangshanfabu.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.liangshanfabu.newsdetail.LinkWebViewActivity;
import com.galvovex.liangshanfabu.newsdetail.NewsDetailService;
import com.galvovex.liangshanfabu.util.PreferenceUtil;
import com.galvovex.liangshanfabu.welcome.ui.FirstpopActivity;

/**
 * The main screen the splash opens: the home pager of column tabs (the children of the home
 * column). Until the reader has answered the consent pop-up ("hisf"), it shows FirstpopActivity
 * instead, which opens it again. A tap on the splash picture (extras "imageLinkURL",
 * "isHasAdArticalContent", "AdArticalContent") opens its link or article over the home screen.
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.app_name);
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        // Closes any FirstpopActivity screens still open and clears the static list, so going back
        // from home cannot land on the pop-up.
        for (Activity activity : FirstpopActivity.activities) {
            activity.finish();
        }
        FirstpopActivity.activities.clear();
        // Anything but the stored text "true" counts as not yet answered, including a missing
        // preference.
        if (!"true".equals(PreferenceUtil.get(this, "hisf", ""))) {
            // The splash extras are passed on, so a tapped splash picture still opens after
            // FirstpopActivity starts home again.
            startActivity(new Intent(this, FirstpopActivity.class).putExtras(getIntent()));
            finish();
        } else if (getSupportFragmentManager().findFragmentById(R.id.home_content) == null) {
            Bundle arguments = new Bundle();
            // The home column id comes from an integer resource, and the pager uses it as the
            // parent of its tabs.
            arguments.putInt("thisAttID", getResources().getInteger(R.integer.home_column_id));
            arguments.putString("theParentColumnName", getString(R.string.app_name));
            NewsViewPagerFragment pager = new NewsViewPagerFragment();
            pager.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.home_content, pager).commit();
            openSplashTarget(getIntent().getExtras());
        }
    }

    /** The splash picture was tapped: opens its link, else the config's article. */
    private void openSplashTarget(Bundle extras) {
        if (extras == null) {
            return;
        }
        // A link wins over an article. The article opens only when the flag is set and the payload
        // is present.
        if (!TextUtils.isEmpty(extras.getString("imageLinkURL"))) {
            startActivity(new Intent(this, LinkWebViewActivity.class).putExtra("URL", extras.getString("imageLinkURL")));
        } else if (extras.getBoolean("isHasAdArticalContent") && extras.getSerializable("AdArticalContent") != null) {
            startActivity(new Intent(this, NewsDetailService.NewsDetailActivity.class)
                    .putExtra("isHasAdArticalContent", true)
                    .putExtra("adArticalContent", extras.getSerializable("AdArticalContent")));
        }
    }
}
