/*
 * Requests the next page of system messages when the list reaches its end.
 */
package com.alvatix.aalife.fragment;

import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.callback2.IntCallback;

class SystemMsgLoadMoreListener implements IntCallback {
    final SystemMsgFragment fragment;

    SystemMsgLoadMoreListener(SystemMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int value) {
        // A request goes out only when the last page came back full. With a page size of 10, 20
        // rows request page 3 and 25 rows request nothing. With no rows at all, page 1 is
        // requested.
        if (fragment.adapter.getDataCount() % AppConfig.PAGE_SIZE == 0) {
            ServerApi.listSystemMessages(fragment.getActivity(), fragment.loadCallback, fragment.adapter.getDataCount() / AppConfig.PAGE_SIZE + 1);
            fragment.showLoading();
        }
    }
}
