/*
 * Backs a ViewPager with two parallel lists indexed alike, fragments and titles, which must be the
 * same length. After updateData, the pager sees the new lists only once notifyDataSetChanged is
 * called.
 */
package com.galvovex.liangshanfabu.home.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The home pager's pages and tab titles. updateData swaps both lists; each fragment is its own
 * page, so rebuilt tabs get their new fragments.
 */
public class NewsFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public NewsFragmentPagerAdapter(FragmentManager manager, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(manager);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void updateData(ArrayList<Fragment> fragments, ArrayList<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags and reuses fragments by item id. Basing the id on the fragment
        // instance gives a replacement fragment at the same position a new tag instead of the
        // cached old page.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int position = fragments.indexOf(object);
        // POSITION_NONE makes the pager drop a fragment that is no longer in the list, and a
        // fragment still present moves to its new index.
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
