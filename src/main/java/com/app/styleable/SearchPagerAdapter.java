/*
 * Gives a ViewPager one stored fragment per tab. getItem returns the fragment at that position and
 * getCount is the list size, so list order is tab order.
 */
package com.app.styleable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The search result pages, one per tab.
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list is kept as passed, not copied, so later changes to it are what the pager
     * sees.
     */
    public final List<BaseFragment> fragments;

    public SearchPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
