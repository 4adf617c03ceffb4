package com.galvovex.liangshanfabu.home.ui.newsFragments;

import android.support.v4.app.Fragment;

/**
 * A column page with tabs of its own, which brings its own title bar (ColumnFragmentActivity hides
 * its bar for it). No served column style uses one yet.
 */
public class TabViewPagerFargment extends Fragment {
}
