/*
 * Drives fragment setup for paged screens. onAttach stores the host activity, the application and
 * the CacheManager, and onCreate passes the arguments to readArguments. onCreateView inflates and
 * binds the layout once and reuses it afterwards, and onViewCreated sets up views once and may
 * start the first load. setUserVisibleHint, which a pager calls as pages change, uses the
 * viewReady and loaded flags to turn visibility into the lazy first load or into onUserVisible and
 * onUserInvisible.
 */
package com.galvovex.liangshanfabu.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.core.cache.CacheManager;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.util.ToastUtil;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments. The hooks:
 * readArguments(Bundle) gets the arguments (never null) in onCreate; getLayoutId() is inflated and
 * bound; initViewsAndEvents() runs once the view exists; loadData() is the first load, at once or,
 * when isLazyLoad(), the first time the page is shown to the reader; onUserVisible() and
 * onUserInvisible() follow later shows and hides in a pager; onRetry() reloads after an error.
 * The view lives as long as the fragment: a pager that detaches a far page and attaches it again
 * gets the same view back, so initViewsAndEvents() runs once (what it registers, onDestroy undoes).
 * View callbacks with empty defaults: showLoading(), hideLoading(), showEmpty(), showError(String),
 * showToast(String), showMessage(String), onNoMoreData(), onStopLoading(), onReset().
 * Fields: TAG, context (the Activity), activity, application, dataCache (the CacheManager), account
 * (the member a subclass shows); getAccount() is the cached logged-in member, or null.
 */
public abstract class BaseFragment extends Fragment {
    protected String TAG = getClass().getSimpleName();
    protected Context context;
    protected Activity activity;
    protected ReaderApplication application;
    protected CacheManager dataCache;
    protected Account account;
    private View rootView;
    /**
     * Set after the first initViewsAndEvents. It stops that setup from repeating and tells
     * setUserVisibleHint the views exist.
     */
    private boolean viewReady;
    /**
     * True once loadData has run the first time. Later shows call onUserVisible instead.
     */
    private boolean loaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // After super.onAttach, getActivity() is the host, and it serves as both context and
        // activity.
        activity = getActivity();
        this.context = activity;
        application = (ReaderApplication) activity.getApplication();
        dataCache = CacheManager.get(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        readArguments(arguments != null ? arguments : new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept view may still sit in its old parent. It is removed first, because a view can
        // have only one parent and the pager would throw when adding it again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            // Bound once per fragment and unbound only in onDestroy, to match the view's lifetime.
            ButterKnife.bind(this, rootView);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A reused view brings a second onViewCreated, which must not repeat setup or loading.
        if (viewReady) {
            return;
        }
        initViewsAndEvents();
        viewReady = true;
        // Without lazy loading, the first load happens now. With it, the load happens now only if
        // the page is already visible. For example, a pager's neighbour page with a false hint
        // waits until the reader swipes to it.
        if (!isLazyLoad() || getUserVisibleHint()) {
            firstLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can set the hint before the view exists. Nothing runs then, and onViewCreated
        // reads the hint itself later.
        if (!viewReady) {
            return;
        }
        if (isVisibleToUser && !loaded) {
            firstLoad();
        } else if (isVisibleToUser) {
            onUserVisible();
        } else if (loaded) {
            // Hiding a page that was never loaded calls nothing.
            onUserInvisible();
        }
    }

    private void firstLoad() {
        // Set before loadData, so a hint that arrives while loading does not start a second first
        // load.
        loaded = true;
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbound in onDestroy rather than onDestroyView, because the view outlives detach and
        // attach.
        ButterKnife.unbind(this);
    }

    protected abstract int getLayoutId();

    protected Account getAccount() {
        // Read from the application on each call, unlike the account field.
        return application.getAccount();
    }

    protected void readArguments(Bundle arguments) {
    }

    protected void initViewsAndEvents() {
    }

    protected void loadData() {
    }

    protected boolean isLazyLoad() {
        return true;
    }

    protected void onUserVisible() {
    }

    protected void onUserInvisible() {
    }

    protected void onRetry() {
        loadData();
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void showEmpty() {
    }

    public void showError(String message) {
    }

    public void showToast(String message) {
        // Toasts through the host activity. context is null before onAttach.
        ToastUtil.show(context, message);
    }

    public void showMessage(String message) {
    }

    public void onNoMoreData() {
    }

    protected void onStopLoading() {
    }

    protected void onReset() {
    }
}
