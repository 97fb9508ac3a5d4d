/*
 * Applies an activity search reply to the result list. After hiding progress and the keyboard, it
 * appends or replaces the rows. On failure it toasts the server message, or the raw reply text
 * when parsing gave null. The adapter's loading flag is cleared on every path.
 */
package com.alvatix.aalife.activity;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.app.App;
import com.alvatix.aalife.model.res.ActiveListSearchResponse;

class SearchResponseCallback implements TextInputCallback {
    final SearchActiveActivity activity;

    SearchResponseCallback(SearchActiveActivity searchActiveActivity) {
        this.activity = searchActiveActivity;
    }

    @Override
    public void onTextEntered(String text) {
        ActiveListSearchResponse response = JSON.parseObject(text, ActiveListSearchResponse.class);
        activity.hideProgress();
        activity.hideKeyboard();
        if (response != null && response.isSuccess()) {
            // A total below the page size turns load-more off; with a page size of 10, a total of
            // 7 does so and a total of 10 does not.
            if (response.data.total < AppConfig.PAGE_SIZE) {
                activity.activeAdapter.setHasMore(false);
            }
            // A further page (the scroll sets loading) is appended; a new search replaces the list.
            if (activity.activeAdapter.isLoading()) {
                activity.activeAdapter.addData(response.data.rows);
            } else {
                activity.activeAdapter.setData(response.data.rows);
            }
        } else {
            ToastUtil.show(App.appContext, response != null ? response.message : text);
        }
        activity.activeAdapter.setLoading(false);
    }
}
