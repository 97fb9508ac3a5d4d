/*
 * Shows the signed-in user's orders as swipeable pages with a tab indicator bound to the pager. A
 * logged-out user gets no screen because the activity finishes at once.
 */
package com.alvatix.aalife.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.elsato.yb.view.indicator.TabPageIndicator;
import com.alvatix.aalife.R;
import com.alvatix.aalife.adapter.OrderPagerAdapter;

public class MyOrderActivity extends BaseActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This check comes before any layout is set, so a logged-out user never sees a partial
		// screen before finish.
		if (isLoggedOut()) {
			finish();
		} else {
			setupToolbar(R.layout.ac_my_order, "我的订单", 0);
			TabPageIndicator indicator = findView(R.id.indicator);
			ViewPager vp = findViewById(R.id.vp);
			vp.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
			indicator.setViewPager(vp);
		}
	}

}
