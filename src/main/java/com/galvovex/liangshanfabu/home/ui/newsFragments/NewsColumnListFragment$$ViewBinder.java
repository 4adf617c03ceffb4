/*
 * Binds the views of a NewsColumnListFragment to its fields through ButterKnife. bind looks up
 * each view by resource id in the given source, casts it to the field's type where needed and
 * assigns it to the target. unbind sets the same eleven fields back to null. The fragment's field
 * code depends on bind having run first, and the fields must not be used after unbind.
 */
package com.galvovex.liangshanfabu.home.ui.newsFragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.liangshanfabu.R;

public class NewsColumnListFragment$$ViewBinder<T extends NewsColumnListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is absent from
        // the source, so each of these ids must exist in the inflated layout. castView then
        // converts the view to the field's declared type.
        view = (View) finder.findRequiredView(source, R.id.video_titless, "field 'video_titless'");
        target.video_titless = finder.castView(view, R.id.video_titless, "field 'video_titless'");
        // titleBar is declared as a plain View, so it is assigned directly without castView.
        view = (View) finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBar'");
        target.titleBar = (View) view;
        view = (View) finder.findRequiredView(source, R.id.tv_home_title, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.tv_home_title, "field 'titleName'");
        view = (View) finder.findRequiredView(source, R.id.newslist_fragment, "field 'newsListFragment'");
        target.newsListFragment = finder.castView(view, R.id.newslist_fragment, "field 'newsListFragment'");
        view = (View) finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
        target.proNewslist = finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
        view = (View) finder.findRequiredView(source, R.id.add_btn, "field 'addBtn'");
        target.addBtn = finder.castView(view, R.id.add_btn, "field 'addBtn'");
        view = (View) finder.findRequiredView(source, R.id.third_column_bg, "field 'thirdColummBg'");
        target.thirdColummBg = finder.castView(view, R.id.third_column_bg, "field 'thirdColummBg'");
        view = (View) finder.findRequiredView(source, R.id.news_third_column, "field 'thirdColumnView'");
        target.thirdColumnView = finder.castView(view, R.id.news_third_column, "field 'thirdColumnView'");
        view = (View) finder.findRequiredView(source, R.id.main_news, "field 'layout'");
        target.layout = finder.castView(view, R.id.main_news, "field 'layout'");
        view = (View) finder.findRequiredView(source, R.id.home_toolbar_layout, "field 'home_toolbar_layout'");
        target.home_toolbar_layout = finder.castView(view, R.id.home_toolbar_layout, "field 'home_toolbar_layout'");
        view = (View) finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = finder.castView(view, R.id.img, "field 'img'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, in the same order, so the fragment keeps no view
        // references after unbinding.
        target.video_titless = null;
        target.titleBar = null;
        target.titleName = null;
        target.newsListFragment = null;
        target.proNewslist = null;
        target.addBtn = null;
        target.thirdColummBg = null;
        target.thirdColumnView = null;
        target.layout = null;
        target.home_toolbar_layout = null;
        target.img = null;
    }
}
