/*
 * Applies a page of bill records to MoneyDetailListActivity's adapter, both for the first load and
 * for MoneyDetailLoadMoreListener's requests, which share this callback.
 */
package com.alvatix.aalife.activity;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.model.res.MoneyListResponse;

class MoneyDetailListCallback implements TextInputCallback {
    final MoneyDetailListActivity activity;

    MoneyDetailListCallback(MoneyDetailListActivity context) {
        this.activity = context;
    }

    @Override
    public void onTextEntered(String text) {
        // Replies that arrive after the screen has started finishing are dropped without touching
        // its views.
        if (!activity.isFinishing()) {
            activity.hideProgress();

            MoneyListResponse response = JSON.parseObject(text, MoneyListResponse.class);
            if (response != null && response.isSuccess()) {
                // The adapter's loading flag separates a load-more page, which is appended, from a
                // first load, which replaces the list; the flag is cleared afterwards.
                if (activity.moneyAdapter.isLoading()) {
                    activity.moneyAdapter.addData(response.data.rows);
                } else {
                    activity.moneyAdapter.setData(response.data.rows);
                }
                activity.moneyAdapter.setLoading(false);

            } else {
                // Failures go to showError with both the raw text and the parsed response, which
                // may be null.
                activity.showError(text, response);
            }
        }
    }
}
