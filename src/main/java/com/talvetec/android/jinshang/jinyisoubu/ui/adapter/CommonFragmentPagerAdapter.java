/*
 * Serves a caller-supplied fragment list to a ViewPager: position n returns the n-th fragment, and
 * the page count is the list size, or zero when the list is null.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fixed fragments, in list order.
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list object itself is kept, so later changes to it show through here.
     */
    private List<Fragment> fragments;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
