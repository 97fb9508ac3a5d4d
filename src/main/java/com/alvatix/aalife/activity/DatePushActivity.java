/*
 * Shows pushed orders as tabbed pages: DatePagerAdapter supplies the ViewPager's fragments, and
 * the TabPageIndicator is bound to the pager after its adapter is set.
 */
package com.alvatix.aalife.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.elsato.yb.view.indicator.TabPageIndicator;
import com.alvatix.aalife.R;
import com.alvatix.aalife.adapter.DatePagerAdapter;

/**
 * 订单推送(的主界面)
 */
public class DatePushActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(R.layout.ac_date_push, "订单推送", 0);
        TabPageIndicator indicator = findView(R.id.indicator);
        ViewPager vp = findViewById(R.id.vp);
        // The adapter has to be in place before setViewPager, so the indicator can read the pages
        // from it.
        vp.setAdapter(new DatePagerAdapter(getSupportFragmentManager()));
        indicator.setViewPager(vp);
    }
}
