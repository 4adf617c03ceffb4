/*
 * Maps a column's style code to the fragment or activity that shows it. createFragment always
 * returns a fragment carrying the column and its id, plus the extras its style needs. openColumn
 * starts a dedicated activity for styles 216, 217 and 312, and otherwise hands the column to
 * ColumnFragmentActivity.
 */
package com.galvovex.liangshanfabu.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.campaign.ui.ActivityListFragment;
import com.galvovex.liangshanfabu.home.ui.ColumnFragmentActivity;
import com.galvovex.liangshanfabu.home.ui.HomeServiceNewsListActivity;
import com.galvovex.liangshanfabu.home.ui.HomeServiceWebViewActivity;
import com.galvovex.liangshanfabu.home.ui.HomeWebViewFragment;
import com.galvovex.liangshanfabu.home.ui.NewszsFragment;
import com.galvovex.liangshanfabu.home.ui.newsFragments.LocationFragment;
import com.galvovex.liangshanfabu.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.liangshanfabu.home.ui.newsFragments.NewsLocColumnListFragment;
import com.galvovex.liangshanfabu.home.ui.newsFragments.NewsSubscribeFragment;
import com.galvovex.liangshanfabu.home.ui.newsFragments.NewsVideoColumnListFragment;
import com.galvovex.liangshanfabu.home.ui.newsFragments.NewsWebViewFragment;
import com.galvovex.liangshanfabu.memberCenter.ui.CoverNewsActivity;
import com.galvovex.liangshanfabu.memberCenter.ui.fragments.MemberCenterFragment;
import com.galvovex.liangshanfabu.memberCenter.ui.fragments.SysMsgListFragment;
import com.galvovex.liangshanfabu.question.ui.QuestionListFragment;

/**
 * Which screen shows a column, by its style: 203 a video list, 205 the local tab (city news with
 * the city switch), 206 a local news list, 207 a web page tab, 208 a web page with a back button,
 * 209 the leaders' page, 215 the subscription tab, 218 the member centre, 221 the campaigns, 107
 * the questions of the Q&A, 303 the member's system messages, any other a news list. Columns open
 * in ColumnFragmentActivity, but service columns in their own screens: 216 a service's news list,
 * 217 a service's page.
 * The member centre's 314 (its campaign management) shows the campaigns too; its 312 opens the
 * launch cover (CoverNewsActivity).
 */
public class ColumnHelper {

    /**
     * The column's fragment, its arguments added to the given ones: "column",
     * "theParentColumnID", and for web columns the page ("URL", or "url" with "thisAttID"); the local
     * tab gets "locacolumnid" (the column its cities are listed under), the leaders' page
     * "columnid" and its banner "url".
     */
    public static Fragment createFragment(Column column, Bundle arguments) {
        // The caller's bundle is filled in place, so any keys it already had with these names are
        // overwritten.
        Bundle args = arguments != null ? arguments : new Bundle();
        args.putSerializable("column", column);
        args.putInt("theParentColumnID", column.getColumnId());
        Fragment fragment;
        // Styles are compared as exact strings, so a code with padding or a leading zero falls
        // through to the news list.
        switch (column.getColumnStyle()) {
            case "203":
                fragment = new NewsVideoColumnListFragment();
                break;
            case "205":
                // The home pager puts the reader's city (a child of the local column) in the local
                // column's place.
                int home = ReaderApplication.getInstance().getResources().getInteger(R.integer.home_column_id);
                // For example, with home_column_id 1, a column 5 whose parent is 1 gets
                // locacolumnid 5, while a city column 12 under column 5 also gets 5.
                args.putInt("locacolumnid", column.getParentColumnId() == home ? column.getColumnId() : column.getParentColumnId());
                fragment = new LocationFragment();
                break;
            case "206":
                fragment = new NewsLocColumnListFragment();
                break;
            case "207":
                // Mind the key casing: 207 puts the link under "URL", while 208 uses "url" plus
                // the id as an int "thisAttID". Each key must match what its fragment reads.
                args.putString("URL", column.getLinkUrl());
                fragment = new NewsWebViewFragment();
                break;
            case "208":
                args.putString("url", column.getLinkUrl());
                args.putInt("thisAttID", column.getColumnId());
                fragment = new HomeWebViewFragment();
                break;
            case "215":
                args.putInt("thisAttID", column.getColumnId());
                fragment = new NewsSubscribeFragment();
                break;
            case "209":
                // For the leaders' page "url" holds the column's top picture, not its link.
                args.putString("url", column.getTopPic());
                args.putInt("columnid", column.getColumnId());
                fragment = new NewszsFragment();
                break;
            case "221":
            case "314":
                fragment = new ActivityListFragment();
                break;
            case "107":
                fragment = new QuestionListFragment();
                break;
            case "218":
                fragment = new MemberCenterFragment();
                break;
            case "303":
                fragment = new SysMsgListFragment();
                break;
            // Any unlisted style becomes a news list here, including 216, 217 and 312; only
            // openColumn sends those three to their own screens.
            default:
                fragment = new NewsColumnListFragment();
        }
        // Set after the switch so the per-style keys added above are included.
        fragment.setArguments(args);
        return fragment;
    }

    public static void openColumn(Context context, Column column) {
        // Every route carries the column's name; the service screens also get their id as text or
        // the page link.
        Intent intent = new Intent().putExtra("columnName", column.getColumnName());
        if ("216".equals(column.getColumnStyle())) {
            // thisAttID is sent as a String here, whereas createFragment puts it as an int.
            context.startActivity(intent.setClass(context, HomeServiceNewsListActivity.class)
                    .putExtra("thisAttID", String.valueOf(column.getColumnId())));
        } else if ("217".equals(column.getColumnStyle())) {
            context.startActivity(intent.setClass(context, HomeServiceWebViewActivity.class).putExtra("url", column.getLinkUrl()));
        } else if ("312".equals(column.getColumnStyle())) {
            context.startActivity(intent.setClass(context, CoverNewsActivity.class));
        } else {
            // Styles are tested as constant.equals(style), so a null style also reaches this
            // branch.
            ColumnFragmentActivity.startWithColumn(context, column);
        }
    }

    public static Drawable getColumnIcon(Context context, Column column, boolean selected) {
        // Always returns the nflogo drawable, whatever the column or selection.
        return context.getResources().getDrawable(R.drawable.nflogo);
    }
}
