/*
 * Handles the reply text of every activities-list request of the fragment, whether first page,
 * refresh or load-more, and moves the parsed rows into its adapter; replies that are not
 * successful leave the list as it was.
 */
package com.alvatix.aalife.fragment;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.model.res.MyActiveListResponse;

class MyActiveListCallback implements TextInputCallback {
    final MyActiveListFragment owner;

    MyActiveListCallback(final MyActiveListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onTextEntered(String text) {
        // The spinner stops before parsing, so it also stops on failure.
        owner.refreshLayout.setRefreshing(false);
        MyActiveListResponse resp = JSON.parseObject(text, MyActiveListResponse
                .class);
        if (resp != null && resp.isSuccess()) {
            // While the adapter is loading more, rows are appended; otherwise they replace the
            // list.
            if (owner.adapter.isLoading()) {
                owner.adapter.addData(resp.data.rows);
            } else {
                owner.adapter.setData(resp.data.rows);
            }
            // Only a successful reply ends the loading state; the spinner was already stopped
            // above.
            owner.adapter.setLoading(false);
        }
    }
}
