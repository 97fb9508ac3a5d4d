/*
 * Parses the reply to the main activity-screen request and fills the banner carousel on the host
 * fragment. It builds the banners only once, while no banner adapter exists yet, and shows a toast
 * when the reply is unparsable or reports failure.
 */
package com.alvatix.aalife.fragment;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.adapter.BannerPagerAdapter;
import com.alvatix.aalife.model.res.ActiveMainResponse;

class ActiveMainCallback implements TextInputCallback {
    final ActiveFragment fragment;

    ActiveMainCallback(ActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextEntered(String text) {
        // The pull-to-refresh spinner is stopped before parsing, so it also stops on a failed
        // reply.
        fragment.refreshLayout.setRefreshing(false);
        ActiveMainResponse response = JSON.parseObject(text, ActiveMainResponse.class);
        if (response != null && response.isSuccess()) {
            // Banners are set up only on the first good reply; later replies leave the existing
            // adapter and indicator alone.
            if (fragment.bannerAdapter == null && response.data.banners != null) {
                fragment.bannerAdapter = new BannerPagerAdapter(fragment.bannerPager.getContext(), response.data.banners);
                fragment.bannerPager.setAdapter(fragment.bannerAdapter);
                fragment.bannerIndicator.setViewPager(fragment.bannerPager, response.data.banners.size());
                fragment.bannerIndicator.invalidate();
                // Auto-scrolling starts only when there are at least two banners.
                if (response.data.banners.size() > 1) {
                    fragment.bannerPager.start();
                }
            }
        } else {
            ToastUtil.show(fragment.getActivity(), "");
        }
    }
}
