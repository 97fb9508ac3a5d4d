/*
 * Applies a page of system messages to SystemMsgFragment. It hides the loading dialog and shows
 * the empty tip only when nothing exists at all. Otherwise it appends or replaces rows depending
 * on the adapter's loading flag. A failed reply changes nothing else.
 */
package com.alvatix.aalife.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.model.res.SystemMsgListResponse;

class SystemMsgCallback implements TextInputCallback {

    final SystemMsgFragment fragment;

    SystemMsgCallback(SystemMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextEntered(String text) {
        fragment.hideLoading();

        SystemMsgListResponse response = JSON.parseObject(text, SystemMsgListResponse.class);
        if (response != null && response.isSuccess()) {
            // The tip shows only when the server reports zero in total and the list is also empty,
            // so an empty later page does not hide rows already shown.
            if (response.data.total == 0 && fragment.adapter.getDataCount() == 0) {
                fragment.emptyTipView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyTipView.setVisibility(View.GONE);
                // A set loading flag marks a load-more request, so rows are appended. Otherwise
                // this is a first load or refresh, and the rows replace the list.
                if (fragment.adapter.isLoading()) {
                    fragment.adapter.addData(response.data.rows);
                } else {
                    fragment.adapter.setData(response.data.rows);
                }
                fragment.adapter.setLoading(false);
            }
        }
    }
}
