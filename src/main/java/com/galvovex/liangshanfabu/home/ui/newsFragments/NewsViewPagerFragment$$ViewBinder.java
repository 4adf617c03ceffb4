/*
 * Connects NewsViewPagerFragment's annotated fields to views in its inflated layout and routes
 * three clickable views to its onClick, in the form ButterKnife looks up and calls at bind and
 * unbind time. bind looks up each id under the given source, casts it to the field's declared type
 * where that type is narrower than View, and attaches click listeners. unbind clears the same
 * thirteen fields, so the fragment holds no views after its layout goes away.
 */
package com.galvovex.liangshanfabu.home.ui.newsFragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.liangshanfabu.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewsViewPagerFragment$$ViewBinder<T extends NewsViewPagerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: a missing id makes the finder fail, and the quoted text names
        // the field or method in that failure.
        view = finder.findRequiredView(source, R.id.vp_news, "field 'vpNews'");
        target.vpNews = finder.castView(view, R.id.vp_news, "field 'vpNews'");
        view = finder.findRequiredView(source, R.id.main_column_indicator, "field 'mIndicator'");
        target.mIndicator = finder.castView(view, R.id.main_column_indicator, "field 'mIndicator'");
        view = finder.findRequiredView(source, R.id.home_column_right, "field 'columnBarRightBtn' and method 'onClick'");
        target.columnBarRightBtn = finder.castView(view, R.id.home_column_right, "field 'columnBarRightBtn'");
        // DebouncingOnClickListener drops a click that arrives right after another, so each of the
        // three listeners forwards at most one click per window to the same onClick, which then
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_news_subcribe, "field 'newsSubcribe'");
        // Fields typed as plain View are assigned without a cast.
        target.newsSubcribe = view;
        view = finder.findRequiredView(source, R.id.column_bar_layout, "field 'column_bar_layout'");
        target.column_bar_layout = finder.castView(view, R.id.column_bar_layout, "field 'column_bar_layout'");
        view = finder.findRequiredView(source, R.id.home_toolbar_layout, "field 'home_toolbar_layout'");
        target.home_toolbar_layout = finder.castView(view, R.id.home_toolbar_layout, "field 'home_toolbar_layout'");
        view = finder.findRequiredView(source, R.id.popwindow_anchor, "field 'popwindow_anchor'");
        target.popwindow_anchor = view;
        view = finder.findRequiredView(source, R.id.column_red_dot, "field 'columnRedDot'");
        target.columnRedDot = view;
        view = finder.findRequiredView(source, R.id.home_column_left_layout, "field 'columnBarLeftLayout'");
        target.columnBarLeftLayout = view;
        view = finder.findRequiredView(source, R.id.home_column_left, "field 'columnBarLeftBtn' and method 'onClick'");
        target.columnBarLeftBtn = finder.castView(view, R.id.home_column_left, "field 'columnBarLeftBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.home_column_left_reddoc, "field 'homeColumnLeftReddoc'");
        target.homeColumnLeftReddoc = view;
        view = finder.findRequiredView(source, R.id.recommend_search_layout, "field 'searchLayout'");
        target.searchLayout = finder.castView(view, R.id.recommend_search_layout, "field 'searchLayout'");
        view = finder.findRequiredView(source, R.id.top_mine, "field 'top_mine'");
        target.top_mine = finder.castView(view, R.id.top_mine, "field 'top_mine'");
        // This view is bound only for its click and has no field, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.rl_news_subcribe, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on their views.
        target.vpNews = null;
        target.mIndicator = null;
        target.columnBarRightBtn = null;
        target.newsSubcribe = null;
        target.column_bar_layout = null;
        target.home_toolbar_layout = null;
        target.popwindow_anchor = null;
        target.columnRedDot = null;
        target.columnBarLeftLayout = null;
        target.columnBarLeftBtn = null;
        target.homeColumnLeftReddoc = null;
        target.searchLayout = null;
        target.top_mine = null;
    }
}
