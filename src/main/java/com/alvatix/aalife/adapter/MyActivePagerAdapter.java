/*
 * Two-tab pager for the user's own activities. Titles come from a fixed array and each page is a
 * MyActiveListFragment made with its tab position, which the pager keeps after the first creation.
 */
package com.alvatix.aalife.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alvatix.aalife.fragment.MyActiveListFragment;

public class MyActivePagerAdapter extends FragmentPagerAdapter {
    /**
     * Index order matters. Positions 0 and 1 go to MyActiveListFragment.newInstance, so each title
     * must match its index.
     */
    private static final String[] titles = new String[]{"我发起的", "我参与的"};

    public MyActivePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position.
        return MyActiveListFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 and 1 exist; any other value throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
