/*
 * Binds the two views that the local-column list fragment needs. bind looks up each view by id in
 * the inflated layout and casts it into the matching field, and fails if either id is absent.
 * unbind sets both fields to null so the fragment stops holding the views.
 */
package com.galvovex.liangshanfabu.home.ui.newsFragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsLocColumnListFragment$$ViewBinder<T extends NewsLocColumnListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.newslist_fragment, "field 'newsListFragment'");
        target.newsListFragment = finder.castView(view, R.id.newslist_fragment, "field 'newsListFragment'");
        view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
        target.proNewslist = finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
    }

    @Override
    public void unbind(T target) {
        target.newsListFragment = null;
        target.proNewslist = null;
    }
}
