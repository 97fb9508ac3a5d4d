/*
 * Requests the next page of the current leaderboard when the list reaches its end.
 */
package com.alvatix.aalife.fragment;

import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.callback2.IntCallback;

class TopListLoadMoreListener implements IntCallback {
    final TopListFragment fragment;

    TopListLoadMoreListener(TopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int value) {
        // This only fires after a full last page; the next page is count / PAGE_SIZE + 1. Unlike
        // the system messages, no loading dialog is shown.
        if (fragment.adapter.getDataCount() % AppConfig.PAGE_SIZE == 0) {
            ServerApi.listLeaderboard(fragment.loadCallback, fragment.topType, fragment.adapter.getDataCount() / AppConfig.PAGE_SIZE + 1);
        }
    }
}
