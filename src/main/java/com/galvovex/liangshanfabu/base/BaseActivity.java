/*
 * The template every screen runs. It sets window features before super.onCreate, then the shared
 * fields (context, application, cache, account), AppManager and EventBus registration, argument
 * reading, layout and ButterKnife binding, and the title. The subclass hooks then run in a fixed
 * order. onDestroy undoes the AppManager and EventBus registration. Small helpers handle the back
 * button, the status-bar strip and icon colour, the saved login JSON and read records.
 */
package com.galvovex.liangshanfabu.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toolbar;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.common.ReadRecordUtil;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.core.cache.CacheManager;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base of the app's screens, built on the root BaseActivity's swipe handling. onCreate calls the
 * hooks in this order: readArguments(the intent's extras, never null), then the layout
 * getLayoutId() is set and bound, then initViews(), initListeners(), initData(), loadData().
 * The title bar shows getTitleText() when hasTitleBar(); isFullScreen() hides the status bar;
 * a right swipe closes the screen while isSwipeEnabled(); showBackButton() puts a back button on
 * the title bar; useTranslucentBar() draws the screen under a translucent status bar. A screen
 * whose needsLogin() is true opens the login screen when nobody is logged in. {@link #account} is
 * the logged-in member when the screen opens (null when logged out) and {@link #cache} the app's
 * CacheManager. A screen whose isBindEventBusHere() is true is registered on EventBus while it
 * exists.
 * A layout with a {@link #toolbar} (id toolbar) shows the title there in place of the action bar.
 * onRetry() reloads after an error. A screen that finishes in initViews() skips the later steps.
 * The views stay bound after onDestroy: the screens use them after super.onDestroy().
 */
public abstract class BaseActivity extends com.galvovex.liangshanfabu.BaseActivity {
    protected String TAG;
    protected Activity context;
    protected ReaderApplication application;
    protected Account account;
    protected CacheManager cache;
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getPageName, hasTitleBar, getTitleText, isFullScreen and useTranslucentBar run before
        // any field is set, so overrides of them must not read context, application, account or
        // cache.
        TAG = getPageName();
        if (!hasTitleBar()) {
            // Window features and flags have to be set before super.onCreate and setContentView.
            // requestWindowFeature after content is set throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (useTranslucentBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        context = this;
        application = (ReaderApplication) getApplication();
        cache = CacheManager.get(this);
        // Read once here and not refreshed when the login state later changes.
        account = getAccountInfo();
        AppManager.getInstance().addActivity(this);
        if (isBindEventBusHere()) {
            // Registered before the layout and hooks, so an event can arrive before initViews has
            // run. EventBus throws on register if the class has no @Subscribe method, so screens
            // that turn this on need one.
            EventBus.getDefault().register(this);
        }
        Bundle extras = getIntent().getExtras();
        // Missing extras become an empty Bundle, so readArguments overrides need no null check.
        readArguments(extras != null ? extras : new Bundle());
        setContentView(getLayoutId());
        // Bound right after the content view is set, so initViews already sees the injected views.
        ButterKnife.bind(this);
        if (hasTitleBar()) {
            setTitle(getTitleText());
        }
        // Null when the layout has no R.id.toolbar. The action bar is hidden only when both exist,
        // and the toolbar then takes the title text, which may be null.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null && getActionBar() != null) {
            getActionBar().hide();
            toolbar.setTitle(getTitleText());
        }
        if (showBackButton()) {
            // Turns on the action bar's up arrow. onOptionsItemSelected finishes the screen when
            // it is tapped.
            setLeftButtonType(1);
        }
        initViews();
        if (isFinishing()) {
            return;
        }
        initListeners();
        initData();
        loadData();
        // Runs after loadData, so the screen has already started loading. The login screen opens
        // on top, and this one stays underneath it.
        if (needsLogin() && !ReaderApplication.isLoggedIn) {
            startActivity(new Intent(this, NewLoginActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when isBindEventBusHere() was true at creation. That keeps register and
        // unregister paired, as long as the answer does not change.
        AppManager.getInstance().removeActivity(this);
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected void readArguments(Bundle extras) {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void onRetry() {
        // The default retry simply repeats the first load.
        loadData();
    }

    protected String getPageName() {
        return getClass().getSimpleName();
    }

    protected String getTitleText() {
        return null;
    }

    /**
     * A screen with a title text has a title bar.
     */
    protected boolean hasTitleBar() {
        return !TextUtils.isEmpty(getTitleText());
    }

    /**
     * Whether statusViewBar shows its strip under the status bar.
     */
    protected boolean hasStatusBar() {
        return false;
    }

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean isSwipeEnabled() {
        return true;
    }

    protected boolean useTranslucentBar() {
        return false;
    }

    protected boolean needsLogin() {
        return false;
    }

    protected boolean showBackButton() {
        return false;
    }

    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * The logged-in member from the cache, or null.
     */
    protected Account getAccountInfo() {
        return application.getAccount();
    }

    /**
     * Caches the member's JSON as the logged-in account.
     */
    protected void saveAccount(String json) {
        // The key joins a fixed prefix with the static siteId, so each site keeps its own saved
        // login.
        cache.put("login_siteID_" + ReaderApplication.siteId, json);
    }

    /**
     * The read record of the news item whose page closes: lists show it as read. (The leave event
     * is the screen's own to send.)
     */
    protected void onPageClosed(int newsId, String fullNodeName) {
        // ReadRecordUtil decides whether recording applies for this screen. Only newsId is passed
        // on.
        if (ReadRecordUtil.shouldRecord(this)) {
            ReadRecordUtil.markRead(this, this, newsId);
        }
    }

    @Override
    public boolean onSwipeRight(float x, float y) {
        // Short-circuits: with swipe off, the parent handler is never called and false is
        // returned.
        return isSwipeEnabled() && super.onSwipeRight(x, y);
    }

    /**
     * Sizes the layout's status-bar strip to the status bar, shown only when hasStatusBar().
     */
    protected void statusViewBar(View view) {
        // Looks up the platform's status_bar_height dimension by name. A miss returns 0, and the
        // strip then gets height 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Changes the existing LayoutParams in place, so the view must already have them, which it
        // does once it is in an inflated layout.
        view.getLayoutParams().height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        view.setVisibility(hasStatusBar() ? View.VISIBLE : View.GONE);
    }

    /**
     * Type 1 puts a back button on the title bar.
     */
    protected void setLeftButtonType(int type) {
        // Null on themes without an action bar, and then nothing changes.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(type == 1);
        }
    }

    /**
     * The title bar has no right button; type 2 is the one the screens ask for.
     */
    protected void setRightButtonType(int type) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow's item id. Tapping it closes the screen the way Back
        // does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Mode 1: dark status-bar icons over a light bar; any other mode: light icons.
     */
    protected void setStatusBarMode(int mode) {
        // Replaces every system UI flag on the decor view with this single value, so other flags
        // set there are cleared. The light flag takes effect from API 23.
        getWindow().getDecorView().setSystemUiVisibility(mode == 1 ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }

    /**
     * For a view that takes the touches itself (a WebView): lets them through, so the screen's
     * swipe handling (which sees every touch first) still closes it.
     */
    public static class SwipeListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Returning false leaves the event unconsumed, so the view still handles it.
            return false;
        }
    }
}
