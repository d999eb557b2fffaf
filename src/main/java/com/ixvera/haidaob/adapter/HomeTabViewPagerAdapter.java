/*
 * Feeds a ViewPager from prebuilt fragments and parallel titles. The tab layout reads
 * getPageTitle, and the pager reads getItem and getCount.
 */
package com.ixvera.haidaob.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment per tab; getPageTitle gives the tab layout its titles.
 */
public class HomeTabViewPagerAdapter extends FragmentPagerAdapter {
    private final List<String> mTitles;
    /**
     * Both lists are kept by reference; the titles must hold at least as many entries as the
     * fragments, since getPageTitle indexes them by the same position.
     */
    private final List<? extends Fragment> mFragments;

    public HomeTabViewPagerAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the existing fragment at that position rather than creating a new one.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
