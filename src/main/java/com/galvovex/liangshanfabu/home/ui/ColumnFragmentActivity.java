/*
 * Hosts one column's content fragment under a custom title bar, opened through startWithColumn or
 * startWithStyle with a serialized Column in the launch bundle. readArguments keeps that bundle,
 * and loadData reads the column from it. loadData then asks ColumnHelper for the fragment, passing
 * the whole bundle, and places the fragment in the container. The title bar stays, showing the
 * column name, only for a plain fragment. A TabViewPagerFargment has the bar hidden, and so does
 * the member centre (column style "218"). Swipe-right handling is switched off for two column
 * style indices.
 */
package com.galvovex.liangshanfabu.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.home.ui.newsFragments.TabViewPagerFargment;
import com.galvovex.liangshanfabu.util.ColumnHelper;

public class ColumnFragmentActivity extends BaseActivity {

    @Bind(R.id.tv_home_title) TextView tvHomeTitle;
    @Bind(R.id.title_submit) TextView rightBtn;
    @Bind(R.id.title_bar_layout) View title_bar_layout;
    @Bind(R.id.view_status_bar) View view_status_bar;

    private FragmentManager fragmentManager;

    private Column column;

    // 需要实例化的Fragment
    private Fragment currentFragment;

    /**
     * Null until readArguments runs; loadData and addContentFragment both dereference it.
     */
    private Bundle savedBundle = null;

    /**
     * The whole launch bundle is kept. loadData reads "column" from it, and the content fragment
     * receives it as its arguments, plus the ones its column style adds.
     */
    @Override protected void readArguments(Bundle arguments) {
        savedBundle = arguments;
    }

    @Override protected int getLayoutId() {
        return R.layout.member_center_activity_fullscreen;
    }

    @Override protected boolean hasStatusBar() {
        return true;
    }

    @Override protected boolean needsLogin() {
        return false;
    }

    /**
     * The action bar names the column; "个人中心" is the member centre's (style 218).
     */
    @Override protected String getTitleText() {
        // Reads the column from the intent extras rather than savedBundle, so an intent without a
        // "column" extra throws here.
        Column column = (Column) getIntent().getSerializableExtra("column");
        return "218".equals(column.getColumnStyle()) ? "个人中心" : column.getColumnName();
    }

    @Override protected void initViews() {
        // The spacer view fills the status bar height, and mode 1 is passed to the base class; the
        // window colour is set below for API 21+.
        statusViewBar(view_status_bar);
        setStatusBarMode(1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // After the add/clear pair the translucent-status flag ends up cleared, and drawing
            // system bar backgrounds lets setStatusBarColor paint the bar in the theme colour.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.theme_color));
        }
    }

    @Override protected void loadData() {
        column = (Column) savedBundle.getSerializable("column");
        Log.e("xx", "initData: " + column.columnStyle);

        // Style "218" is the member centre, which hides the title bar even when its fragment is
        // plain.
        if(column.getColumnStyle().equals("218")){
            title_bar_layout.setVisibility(View.GONE);
        }
        // addContentFragment must run before the check below, because isPlainFragment inspects the
        // fragment it sets.
        fragmentManager = getSupportFragmentManager();
        addContentFragment();
        if (isPlainFragment()) {
            showColumnName();
        } else {
            hideTitleBar();
        }
    }

    private void hideTitleBar() {
        title_bar_layout.setVisibility(View.GONE);
    }

    private boolean isPlainFragment() {
        // A null fragment counts as plain, since null instanceof is false; the column name is then
        // still shown.
        return !(currentFragment instanceof TabViewPagerFargment);
    }

    private void showColumnName() {
        String columnName = column.getColumnName();
        tvHomeTitle.setText(columnName);
    }

    @Override public boolean onSwipeRight(float x, float y) {
        // Returning false for style indices 301 and 1000001 skips the base class's swipe-right
        // handling for those columns.
        if(column.getColumnStyleIndex() == 301||column.getColumnStyleIndex() == 1000001) {
            return false;
        }
        return super.onSwipeRight(x, y);
    }



    /**
     * Makes the title bar's right button visible and hands it back so the hosted fragment can set
     * its text and click listener.
     */
    public View showRightButton() {
        rightBtn.setVisibility(View.VISIBLE);
        return rightBtn;
    }

    private void addContentFragment() {
        // After the activity is recreated, the fragment manager has already restored the fragment
        // into the container, so reusing it avoids adding a second copy.
        currentFragment = fragmentManager.findFragmentById(R.id.fl_member_center_container);
        if (currentFragment == null) {
            // The fragment gets the launch bundle, which already holds "column"; if ColumnHelper
            // returns null, the container stays empty.
            currentFragment = ColumnHelper.createFragment(column, savedBundle);
            if (currentFragment != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.fl_member_center_container, currentFragment).commit();
            }
        }
    }

    /**
     * Puts the column under the "column" key, the key that both getTitleText and loadData read
     * back.
     */
    public static void startWithColumn(Context context, Column column) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", column);
        intent.putExtras(bundle);
        intent.setClass(context, ColumnFragmentActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds a bare Column from a numeric style; for example 218 becomes "218", which opens the
     * member centre layout.
     */
    public static void startWithStyle(Context context, int columnStyle, String columnName) {
        Column column = new Column();
        column.setColumnStyle(columnStyle + "");
        column.setColumnName(columnName);
        startWithColumn(context, column);
    }

}
