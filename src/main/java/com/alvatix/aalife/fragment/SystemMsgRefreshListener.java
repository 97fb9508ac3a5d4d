package com.alvatix.aalife.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.alvatix.aalife.account.ServerApi;

/**
 * Pull-to-refresh for system messages. It reloads page 1.
 */
class SystemMsgRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SystemMsgFragment fragment;

    SystemMsgRefreshListener(SystemMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once instead of waiting for the reply.
        fragment.refreshLayout.setRefreshing(false);
        // Clearing the loading flag makes SystemMsgCallback replace the list instead of appending.
        fragment.adapter.setLoading(false);
        ServerApi.listSystemMessages(fragment.getActivity(), fragment.loadCallback, 1);
    }
}
