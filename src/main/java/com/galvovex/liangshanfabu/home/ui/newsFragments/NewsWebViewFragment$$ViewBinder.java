/*
 * Binds the four views of the web-view news fragment: the frame that hosts the web view, the
 * loading bar, a title bar layout and its title text. bind finds each view by id in the inflated
 * layout and casts it into its field, and fails if an id is missing. unbind sets all four fields
 * to null, so code that runs later must check them for null.
 */
package com.galvovex.liangshanfabu.home.ui.newsFragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsWebViewFragment$$ViewBinder<T extends NewsWebViewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_news_webview, "field 'flNewsWebview'");
        target.flNewsWebview = finder.castView(view, R.id.fl_news_webview, "field 'flNewsWebview'");
        view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
        target.proNewslist = finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
        view = finder.findRequiredView(source, R.id.video_titless, "field 'video_titless'");
        target.video_titless = finder.castView(view, R.id.video_titless, "field 'video_titless'");
        view = finder.findRequiredView(source, R.id.top_tit, "field 'top_tit'");
        target.top_tit = finder.castView(view, R.id.top_tit, "field 'top_tit'");
    }

    @Override
    public void unbind(T target) {
        target.flNewsWebview = null;
        target.proNewslist = null;
        target.video_titless = null;
        target.top_tit = null;
    }
}
