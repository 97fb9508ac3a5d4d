/*
 * Requests the next page of spaces when the address list scrolls to its end, reusing the
 * activity's load listener and current search keyword.
 */
package com.alvatix.aalife.activity;

import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.callback2.IntCallback;

class AddressLoadMoreListener implements IntCallback {
    final ActiveAddressListActivity activity;

    AddressLoadMoreListener(ActiveAddressListActivity activeAddressListActivity) {
        this.activity = activeAddressListActivity;
    }

    @Override
    public void onResult(int value) {
        // 已加载的条数正好是整页时才请求下一页
        if (activity.listAdapter.getItemCount() % AppConfig.PAGE_SIZE == 0) {
            activity.showProgress();
            ServerApi.listSpaces(activity.loadListener,
                    activity.listAdapter.getItemCount() / AppConfig.PAGE_SIZE + 1, activity.searchKeyword);
        }
    }
}
