/*
 * Parses each activity-list page response with fastjson and, according to the fragment's
 * needReload flag, either replaces or appends the adapter rows; a short page turns load-more off.
 */
package com.alvatix.aalife.fragment;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.model.res.ActiveListSearchResponse;

class ActiveListCallback implements TextInputCallback {
    final ActiveFragment fragment;

    ActiveListCallback(ActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextEntered(String text) {
        // The spinner, the adapter's loading state and the loading dialog are all cleared before
        // the outcome is checked, so they end on success and on failure alike.
        fragment.refreshLayout.setRefreshing(false);
        ActiveListSearchResponse response = JSON.parseObject(text, ActiveListSearchResponse.class);
        fragment.activeAdapter.setLoading(false);
        fragment.hideLoading();

        if (response != null && response.isSuccess()) {
            // A short page ends paging: if PAGE_SIZE were 20, 12 rows set hasMore to false, while
            // exactly 20 rows leave load-more on.
            if (response.data.rows.size() < AppConfig.PAGE_SIZE) {
                fragment.activeAdapter.setHasMore(false);
            }
            if (fragment.needReload) {
                fragment.activeAdapter.setData(response.data.rows);
            } else {
                fragment.activeAdapter.addData(response.data.rows);
            }
        } else {
            // Shows the server message, or the raw response text when it could not be parsed into
            // a response.
            ToastUtil.show(fragment.getActivity(), response != null ? response.message : text);
        }
    }
}
