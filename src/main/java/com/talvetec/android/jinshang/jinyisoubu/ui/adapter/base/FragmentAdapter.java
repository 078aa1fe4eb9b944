/*
 * Works as a plain fragment pager: position n shows the n-th fragment of the given list, and a
 * null list yields no pages.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fixed fragments, in list order.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    /**
     * Protected so that subclasses can reach it; no code in this class reads it.
     */
    protected Context _context;
    private List<Fragment> fragments;

    public FragmentAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this._context = context;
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
