/*
 * Asks for the next page of the activity search when the list reaches its end, reading the keyword
 * again from the search box.
 */
package com.alvatix.aalife.activity;

import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.callback2.IntCallback;

class SearchLoadMoreListener implements IntCallback {
    final SearchActiveActivity activity;

    SearchLoadMoreListener(SearchActiveActivity searchActiveActivity) {
        this.activity = searchActiveActivity;
    }

    @Override
    public void onResult(int value) {
        // 已加载的条数正好是整页时才请求下一页
        if (activity.activeAdapter.getDataCount() % AppConfig.PAGE_SIZE == 0) {
            String keyword = activity.searchEdit.getText().toString().trim();
            ServerApi.listMyActivities(activity.listener,
                    activity.activeAdapter.getDataCount() / AppConfig.PAGE_SIZE + 1, keyword);
        }
    }
}
