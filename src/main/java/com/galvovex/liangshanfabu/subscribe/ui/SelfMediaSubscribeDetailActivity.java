/*
 * Rewrites the account extras into the arguments the column list screen expects, before the parent
 * reads them.
 */
package com.galvovex.liangshanfabu.subscribe.ui;

import android.os.Bundle;

import com.galvovex.liangshanfabu.home.presenter.SubscribePresenter;
import com.galvovex.liangshanfabu.home.ui.HomeColumnNewsListActivity;
import com.galvovex.liangshanfabu.subscribe.bean.XYSelfMediaBean;

/**
 * A self-media account ("xyID", "entity"): an account is a column, so the screen is that column's
 * article list, under the account's name, with its subscribe and unsubscribe buttons.
 */
public class SelfMediaSubscribeDetailActivity extends HomeColumnNewsListActivity {

    @Override
    protected void readArguments(Bundle extras) {
        // Needs the "entity" extra. Its "xyID" extra becomes the column id "thisAttID", and the
        // entity supplies the name and the column.
        XYSelfMediaBean.XYEntity entity = (XYSelfMediaBean.XYEntity) extras.getSerializable("entity");
        extras.putString("thisAttID", extras.getString("xyID"));
        extras.putString("columnName", entity.getTopic());
        extras.putSerializable("column", SubscribePresenter.toColumn(entity));
        extras.putBoolean("isFromSubscribe", true);
        // Called last so the parent reads the rewritten extras, including isFromSubscribe.
        super.readArguments(extras);
    }
}
