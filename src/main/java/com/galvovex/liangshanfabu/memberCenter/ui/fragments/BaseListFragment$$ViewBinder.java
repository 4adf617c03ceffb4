/*
 * ButterKnife binder for BaseListFragment. bind finds four required views by id, casting three of
 * them to their field types, and unbind sets all four fields back to null. A missing id makes
 * findRequiredView fail, naming the field in its message.
 */
package com.galvovex.liangshanfabu.memberCenter.ui.fragments;

import butterknife.ButterKnife;

import com.galvovex.liangshanfabu.R;

public class BaseListFragment$$ViewBinder<T extends com.galvovex.liangshanfabu.memberCenter.ui.fragments.BaseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.newsListFragment = finder.castView(finder.findRequiredView(source, R.id.newslist_fragment, "field 'newsListFragment'"), R.id.newslist_fragment, "field 'newsListFragment'");
    target.proNewslist = finder.castView(finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'"), R.id.pro_newslist, "field 'proNewslist'");
    // The TextView field named text is bound to the myquiz_prepare_ll id, which is the view
    // showEmptyView uses for its message.
    target.text = finder.castView(finder.findRequiredView(source, R.id.myquiz_prepare_ll, "field 'text'"), R.id.myquiz_prepare_ll, "field 'text'");
    // Kept as a plain View with no cast, because the fragment only changes its visibility.
    target.title_bar_layout = finder.findRequiredView(source, R.id.title_bar_layout, "field 'title_bar_layout'");
  }

  @Override
  public void unbind(T target) {
    target.newsListFragment = null;
    target.proNewslist = null;
    target.text = null;
    target.title_bar_layout = null;
  }
}
