/*
 * Supplies two order-list pages, pending and paid. Each page is an OrderListFragment built from
 * its position, and TITLES gives both the page count and the tab titles.
 */
package com.alvatix.aalife.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alvatix.aalife.fragment.OrderListFragment;

public class OrderPagerAdapter extends FragmentPagerAdapter {

    /**
     * Each index matches the position passed to OrderListFragment.newInstance.
     */
    private static final String[] TITLES = new String[]{"待支付", "支付成功"};

    public OrderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        return OrderListFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
