/*
 * Lets the user search columns by keyword within a parent column, then subscribe to or unsubscribe
 * from the results. A search starts from the search button or the keyboard's search action: it
 * shows the loading mask and calls the presenter with the keyword and parentColumnId.
 * onSearchResult hides the keyboard and the mask, then fills the result adapter or shows the
 * no-result panel. The adapter gets the same presenter plus the uid, nickname and phone number
 * collected in initData, and onSubscribeResult updates the application's subscribedColumns and
 * redraws the adapter.
 */
package com.galvovex.liangshanfabu.home.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.home.presenter.SubscribePresenter;
import com.galvovex.liangshanfabu.home.view.ArticleDetailView;
import com.galvovex.liangshanfabu.home.view.SubscribeColumnView;
import com.galvovex.liangshanfabu.subscribe.adapter.SearchColumnAdapter;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.subscribe.bean.SelfMediaDetailBean;
import com.galvovex.liangshanfabu.util.PhoneValidator;
import com.galvovex.liangshanfabu.util.ToastUtil;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;
import com.galvovex.liangshanfabu.widget.TypefaceEditText;
import com.galvovex.mobile.common.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchSubscribeColumnActivity extends BaseActivity implements SubscribeColumnView, ArticleDetailView {


    @Bind(R.id.et_searchcolumn_keyword)
    TypefaceEditText etKeyWord;
    @Bind(R.id.bt_searchcolumn_searchbt)
    ImageView imgSearchBtn;
    @Bind(R.id.bt_searchcolumn_clearbt)
    ImageView imgClearBtn;
    @Bind(R.id.lv_searchcolumn_searchresult)
    ListViewOfNews lvSearchResult;
    @Bind(R.id.ll_searchcolumn_no_result)
    LinearLayout llSearchNoResult;
    @Bind(R.id.ll_searchcolumn_loading_mask)
    LinearLayout llSearchLoading;
    /**
     * The last submitted text, read from etKeyWord at the moment of each search.
     */
    private String keyword;
    private SearchColumnAdapter resultAdapter;
    protected SubscribePresenter searchPresenter;
    /**
     * The parent column the search is limited to; readArguments sets it.
     */
    protected int parentColumnId;
    private String tag = SearchSubscribeColumnActivity.class.getSimpleName();
    /**
     * These defaults stay when there is no account or member, and initData replaces them
     * otherwise.
     */
    private String uid = "0";
    private String nickname = "";
    private String phoneNumber = "";

    @OnClick({R.id.bt_searchcolumn_clearbt, R.id.bt_searchcolumn_searchbt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_searchcolumn_clearbt:
                // Clearing the text starts no search and leaves the current results on screen.
                etKeyWord.setText(null);
                break;
            case R.id.bt_searchcolumn_searchbt:
                keyword = etKeyWord.getText().toString();
                // Only non-empty text is sent. The text is not trimmed, so a single space counts
                // as a keyword.
                if (keyword != null && keyword.length() > 0) {
                    // The mask stays visible until onSearchResult hides it.
                    llSearchLoading.setVisibility(View.VISIBLE);
                    searchPresenter.searchColumn(keyword, parentColumnId);
                } else {
                    Toast.makeText(context, "请输入关键词", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "搜索";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_column;
    }

    @Override
    protected void initViews() {
        // The presenter is given this activity as both view types it reports to, one per attach
        // call.
        searchPresenter = new SubscribePresenter(context, application);
        searchPresenter.attachView((SubscribeColumnView) this);
        searchPresenter.attachView((ArticleDetailView) this);

        //软键盘按搜索键事件
        etKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = etKeyWord.getText().toString();
                    if (keyword != null && keyword.length() > 0) {
                        llSearchLoading.setVisibility(View.VISIBLE);
                        searchPresenter.searchColumn(keyword, parentColumnId);
                    } else {
                        Toast.makeText(context, "请输入关键词", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        Account account = getAccountInfo();
        if (account != null) {
            Account.MemberEntity memberEntity = account.getMember();
            if (memberEntity != null) {
                // Both the account and its member are null-checked, so without either the defaults
                // "0" and "" remain.
                uid = memberEntity.getUid();
                nickname = memberEntity.getNickname();
            }
        }

        // 手机号码
        phoneNumber = PhoneValidator.getPhoneNumber(context);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetError() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void readArguments(Bundle extras) {
        // With null extras parentColumnId keeps its default 0; a bundle without the key gives -1.
        if (extras != null)
            parentColumnId = extras.getInt("theParentColumnId", -1);
    }


    /**
     * 订阅、取消订阅结果
     *
     * @param action
     * @param tempColumn
     */
    @Override
    public void onSubscribeResult(String action, Column tempColumn, HashMap<String, String> result) {
        // A null or empty map shows "请求失败", and a map without "success" shows nothing. "success"
        // equal to "true" changes the subscriptions; any other value shows the failure toast for
        // "Add" or "Cancle".
        if (result != null && result.size() > 0) {
            if (result.containsKey("success")) {
                String successStr = result.get("success");
                if (!StringUtils.isBlank(successStr) && "true".equals(successStr)) {
                    if ("Add".equals(action)) {
                        ToastUtil.show(context, "订阅成功");
                        Log.i(tag, "onPostExecute: tempColumn:" + tempColumn);
                        // The application-wide subscribedColumns list is changed and the adapter
                        // is redrawn with it.
                        application.subscribedColumns.add(tempColumn);
                        resultAdapter.notifyDataSetChanged();
                    } else if ("Cancle".equals(action)) {
                        ToastUtil.show(context, "取消订阅成功");
                        Log.i(tag, "onPostExecute: tempColumn:" + tempColumn);
                        // remove finds the entry through Column.equals, so another instance is
                        // removed only if equals matches it.
                        application.subscribedColumns.remove(tempColumn);
                        resultAdapter.notifyDataSetChanged();
                    }
                    Log.i(tag, "onPostExecute: readApp.subscribeColumn:" + application.subscribedColumns);
                } else {
                    if ("Add".equals(action)) {
                        ToastUtil.show(context, "订阅失败，请重试");
                    } else if ("Cancle".equals(action)) {
                        ToastUtil.show(context, "取消订阅失败，请重试");
                    }
                }
            }
        } else {
            ToastUtil.show(context, "请求失败");
        }
    }

    /**
     * 搜索结果
     *
     * @param columnList
     */
    @Override
    public void onSearchResult(ArrayList<Column> columnList) {
        // 隐藏输入法
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // The mask is hidden whether or not the search found anything.
        llSearchLoading.setVisibility(View.GONE);

        if (columnList != null && columnList.size() > 0) {
            // The first non-empty result creates and attaches the adapter. Later results reuse it
            // through setItems and set the presenter and user info again each time.
            if (resultAdapter == null) {
                resultAdapter = new SearchColumnAdapter(application, context, columnList);
                resultAdapter.setPresenter(searchPresenter);
                resultAdapter.setUserInfo(uid, nickname, phoneNumber);
                lvSearchResult.setAdapter(resultAdapter);
            } else {
                resultAdapter.setItems(columnList);
                resultAdapter.setPresenter(searchPresenter);
                resultAdapter.setUserInfo(uid, nickname, phoneNumber);
                resultAdapter.notifyDataSetChanged();
            }
            // 搜索无数据提示
            llSearchNoResult.setVisibility(View.GONE);
        } else {
            // A null or empty result shows the no-result panel but leaves any earlier rows in the
            // list view.
            llSearchNoResult.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showMessage(String msg) {
        // Messages from the presenter are shown as toasts.
        ToastUtil.show(context, msg);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onSelfMediaLoaded(ArrayList<SelfMediaDetailBean> list) {
    }
}
