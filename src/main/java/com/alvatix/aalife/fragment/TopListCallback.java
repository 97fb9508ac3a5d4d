/*
 * Appends each page of leaderboard rows to the TopListFragment adapter.
 */
package com.alvatix.aalife.fragment;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.model.res.TopListResponse;

class TopListCallback implements TextInputCallback {
    final TopListFragment fragment;

    TopListCallback(TopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextEntered(String text) {
        TopListResponse response = JSON.parseObject(text, TopListResponse.class);
        // The loading flag is cleared before the success check, so a failed reply also ends the
        // loading state.
        fragment.adapter.setLoading(false);
        if (response != null && response.isSuccess()) {
            // Rows are always appended, the first page included, so the adapter must start empty.
            fragment.adapter.addData(response.data.rows);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
