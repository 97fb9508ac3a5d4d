/*
 * Hosts the chat tab strip over a pager whose pages come from MessagePagerAdapter. initData gives
 * the pager its adapter before the indicator is bound to the pager.
 */
package com.alvatix.aalife.fragment;

import android.support.v4.view.ViewPager;

import com.elsato.yb.view.indicator.TabPageIndicator;
import com.alvatix.aalife.R;
import com.alvatix.aalife.adapter.MessagePagerAdapter;

public class ChatTabFragment extends BaseFragment {

    TabPageIndicator tabIndicator;
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_chat;
    }

    @Override
    protected void initViews() {
        tabIndicator = findView(R.id.indicator);
        viewPager = findView(R.id.vp);
    }

    @Override
    protected void initData() {
        // The child fragment manager nests the page fragments inside this fragment.
        viewPager.setAdapter(new MessagePagerAdapter(getChildFragmentManager(), getActivity()));
        tabIndicator.setViewPager(viewPager);
    }
}
