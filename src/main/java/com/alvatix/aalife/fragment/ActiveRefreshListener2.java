package com.alvatix.aalife.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.alvatix.aalife.account.ServerApi;

class ActiveRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    final ActiveFragment fragment;

    ActiveRefreshListener2(ActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.needReload = true;
        fragment.activeAdapter.setHasMore(true);
        ServerApi.listActivities(fragment.activeCallback, 1, "");
    }
}
