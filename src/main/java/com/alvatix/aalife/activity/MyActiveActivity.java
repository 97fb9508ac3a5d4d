/*
 * Tabbed list of the user's activities: a pager backed by MyActivePagerAdapter on the support
 * fragment manager, with a tab indicator bound to it. Logged-out users are sent away before any
 * view is built.
 */
package com.alvatix.aalife.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.elsato.yb.view.indicator.TabPageIndicator;
import com.alvatix.aalife.R;
import com.alvatix.aalife.adapter.MyActivePagerAdapter;

/**
 * 我的活动
 */
public class MyActiveActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(isLoggedOut()){
            finish();
            return;
        }
        setupToolbar(R.layout.ac_my_active,"我的活动", 0);

        TabPageIndicator indicator = findView(R.id.indicator);
        ViewPager pager = findView(R.id.vp);
        // The pager gets its adapter first, and only then is the indicator bound to it.
        pager.setAdapter(new MyActivePagerAdapter(getSupportFragmentManager()));
        indicator.setViewPager(pager);
    }
}
