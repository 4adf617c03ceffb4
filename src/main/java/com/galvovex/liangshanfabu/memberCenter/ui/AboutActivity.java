/*
 * Supplies BaseActivity with the about layout, its title and a back button, and fills the version
 * line from the static ReaderApplication.versionName.
 */
package com.galvovex.liangshanfabu.memberCenter.ui;

import android.widget.TextView;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.base.BaseActivity;

/**
 * About the app: its name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.about;
    }

    @Override
    protected String getTitleText() {
        return "关于我们";
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    /**
     * The version label is the fixed prefix "版本 " plus versionName, so a versionName of 2.1 shows
     * as "版本 2.1".
     */
    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.about_version)).setText("版本 " + ReaderApplication.versionName);
    }
}
