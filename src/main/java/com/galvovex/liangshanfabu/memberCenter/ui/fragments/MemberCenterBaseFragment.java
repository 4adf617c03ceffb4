/*
 * Base for member-center fragments. It reads a Column from its arguments; on first load it
 * registers with EventBus and builds and starts a MemberCenterPresenter that gets this fragment as
 * its view. While registered, an AccountChangedEvent is passed to handleColumn, which decides by
 * style index whether and how to open the column. Posted Column objects reach a handler that does
 * nothing. onDestroy unregisters. setColumns keeps its own copy of the columns the presenter
 * supplies.
 */
package com.galvovex.liangshanfabu.memberCenter.ui.fragments;

import android.os.Bundle;

import com.galvovex.liangshanfabu.base.BaseFragment;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.memberCenter.event.ColumnEvents;
import com.galvovex.liangshanfabu.memberCenter.presenter.MemberCenterPresenter;
import com.galvovex.liangshanfabu.memberCenter.view.MemberCenterView;
import com.galvovex.liangshanfabu.util.ColumnHelper;
import com.galvovex.liangshanfabu.util.ProcessUtil;
import com.galvovex.liangshanfabu.util.multiplechoicealbun.AlbumHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class MemberCenterBaseFragment
        extends BaseFragment
        implements MemberCenterView {

    MemberCenterPresenter presenter;

    Column column;

    protected List<Column> columns;


    @Override
    protected void loadData() {
        ProcessUtil.logDebug(TAG, TAG + "-onFirstUserVisible-");
        // Registration happens here rather than at creation, so events posted before the first
        // load are not received.
        EventBus.getDefault().register(this);
        // The presenter exists only from this point; refreshPresenter does nothing before it.
        presenter = new MemberCenterPresenter(context, this, activity, column);
        presenter.start();
    }

    @Override
    protected void readArguments(Bundle args) {
        // Cast straight from the Bundle; column stays null if the key is absent.
        column = (Column) args.get("column");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in loadData.
        EventBus.getDefault().unregister(this);
    }

    protected void handleColumn(Column column) {
        // No column (an account change carries none) and style index 315 open nothing. The six
        // indexes below are prepared through AlbumHelper first, and every other index goes
        // straight to openColumn.
        if (column == null || column.getColumnStyleIndex() == 315) {
            return;
        } else if (column.getColumnStyleIndex() == 301 ||
                column.getColumnStyleIndex() == 310 ||
                column.getColumnStyleIndex() == 311 ||
                column.getColumnStyleIndex() == 312 ||
                column.getColumnStyleIndex() == 303 ||
                column.getColumnStyleIndex() == 314) {
            AlbumHelper.prepareColumn(activity, column);
        }
        ColumnHelper.openColumn(context, column);
    }

    @Subscribe
    public void onColumnDownloadFinish(Column column) {

    }

    @Subscribe
    public void onUserChange(final ColumnEvents.AccountChangedEvent columnEvent) {
        handleColumn(columnEvent.column);
    }

    public void refreshPresenter() {
        if (presenter != null)
            presenter.refresh();
    }

    @Override
    protected void onReset() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    protected void onStopLoading() {

    }

    @Override
    public void onFragmentLoaded() {

    }

    @Override
    public void setColumns(ArrayList<Column> mColumns) {
        // The list is created lazily, then cleared and refilled. It therefore holds the current
        // contents of mColumns without keeping the caller's list object.
        if (columns == null) {
            columns = new ArrayList<>();
        }
        columns.clear();
        columns.addAll(mColumns);
    }

}
