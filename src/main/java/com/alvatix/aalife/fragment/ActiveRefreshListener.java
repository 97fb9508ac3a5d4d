/*
 * On swipe-to-refresh, restarts the activity list at page 1: needReload makes the response replace
 * the rows, and hasMore lets load-more run again.
 */
package com.alvatix.aalife.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.alvatix.aalife.account.ServerApi;

class ActiveRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ActiveFragment fragment;

    ActiveRefreshListener(ActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.needReload = true;
        fragment.activeAdapter.setHasMore(true);
        ServerApi.listActivities(fragment.activeCallback, 1, "");
    }
}
