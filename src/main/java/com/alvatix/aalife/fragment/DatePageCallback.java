package com.alvatix.aalife.fragment;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.model.res.DatePageListResponse;

import java.util.ArrayList;

/**
 * Applies one page of appointments to the date list. Page 1 replaces the list and later pages
 * append to it. On failure it shows the server's message, or the raw reply text when that cannot
 * be parsed.
 */
class DatePageCallback implements TextInputCallback {
    final DateFragment fragment;

    DatePageCallback(DateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextEntered(String text) {
        // The spinner and the adapter's loading flag are cleared before parsing, so a failed
        // request never leaves them on.
        fragment.refreshLayout.setRefreshing(false);
        fragment.beautyAdapter.setLoading(false);
        DatePageListResponse response = JSON.parseObject(text, DatePageListResponse.class);
        if (response != null && response.isSuccess()) {
            // More pages are offered only when the reply's total is exactly PAGE_SIZE.
            fragment.beautyAdapter.setHasMore(response.data.total == AppConfig.PAGE_SIZE);
            if (response.data.rows != null && response.data.rows.size() > 0) {
                if (fragment.pageNo == 1) {
                    fragment.beautyAdapter.setData(response.data.rows);
                } else {
                    fragment.beautyAdapter.addData(response.data.rows);
                }
            } else if (fragment.pageNo == 1) {
                fragment.beautyAdapter.setData(new ArrayList());
            }
        } else {
            ToastUtil.show(fragment.getActivity(), response != null ? response.message : text);
        }
    }
}
