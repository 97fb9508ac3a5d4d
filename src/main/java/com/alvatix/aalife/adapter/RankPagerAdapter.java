/*
 * Supplies four ranking tabs, each a TopListFragment made for its index, with titles taken from a
 * fixed array of four.
 */
package com.alvatix.aalife.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alvatix.aalife.fragment.TopListFragment;

public class RankPagerAdapter extends FragmentPagerAdapter {

    private final static String[] titles = {"女神榜", "男神榜", "VIP榜", "土豪榜"};

    public RankPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position exists yet in the
        // manager.
        return TopListFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position % 4];
    }
}
