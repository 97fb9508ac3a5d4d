/*
 * Supplies the tabs of the date push screen: titles come from TITLES and each page is a
 * DatePushListFragment made with the tab's position, which the pager keeps once created.
 */
package com.alvatix.aalife.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alvatix.aalife.fragment.DatePushListFragment;

/**
 * The two application lists of the date push screen: tab 0 my applications ("me_apply"), tab 1
 * applications to me ("apply_me").
 */
public class DatePagerAdapter extends FragmentPagerAdapter {

    /**
     * Its length sets the tab count; a third title would give a fragment with index 2, which
     * DatePushListFragment gives no list type.
     */
    private static final String[] TITLES = new String[]{"我的申请", "收到的申请"};

    public DatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        // DatePushListFragment maps the index to its list type.
        return DatePushListFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
