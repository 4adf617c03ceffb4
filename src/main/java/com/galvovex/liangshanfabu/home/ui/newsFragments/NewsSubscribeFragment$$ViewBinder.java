/*
 * Binds the subscription fragment's two views. bind finds the list and the progress bar by id and
 * casts each into its field, and fails if either id is missing from the layout. unbind sets both
 * fields to null so the fragment no longer refers to the views.
 */
package com.galvovex.liangshanfabu.home.ui.newsFragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsSubscribeFragment$$ViewBinder<T extends NewsSubscribeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.subscribe_main_newslist, "field 'subscribeListFragment'");
        target.subscribeListFragment = finder.castView(view, R.id.subscribe_main_newslist, "field 'subscribeListFragment'");
        view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
        target.proNewslist = finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
    }

    @Override
    public void unbind(T target) {
        target.subscribeListFragment = null;
        target.proNewslist = null;
    }
}
