/*
 * Feeds a page of venue addresses from the raw JSON reply into the paging adapter of
 * ActiveAddressListActivity. It hides the progress indicator and keyboard, parses the text, then
 * replaces the list when the adapter is flagged for refresh or appends the rows otherwise, clears
 * the loading flag, and turns off hasMore when total is below AppConfig.PAGE_SIZE.
 */
package com.alvatix.aalife.activity;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.app.App;
import com.alvatix.aalife.model.res.AddressListResponse;

/**
 * 地址列表回调
 *
 */
class AddressListLoadCallback implements TextInputCallback {
    final ActiveAddressListActivity activity;

    AddressListLoadCallback(ActiveAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextEntered(String input) {
        activity.hideProgress();
        activity.hideKeyboard();

        AddressListResponse response = JSON.parseObject(input, AddressListResponse.class);
        if (response == null || !response.isSuccess()) {
            // When parsing yields null, the raw reply text is appended to the failure toast.
            ToastUtil.show(App.appContext, response != null ? response.message : "加载失败:" + input);
        } else {
            if (activity.listAdapter.isRefresh()) {
                // The refresh flag is cleared before setData so the next page is appended rather
                // than replacing this one.
                activity.listAdapter.setRefresh(false);
                activity.listAdapter.setData(response.data.rows);
            } else {
                activity.listAdapter.addData(response.data.rows);
            }
            activity.listAdapter.setLoading(false);
            if (response.data.total < AppConfig.PAGE_SIZE) {
                activity.listAdapter.setHasMore(false);
            }
            // The empty notice needs both an empty adapter and a reported total of zero.
            if (activity.listAdapter.getItemCount() == 0 && response.data.total == 0) {
                ToastUtil.show(App.appContext, "该城市没有符合的活动场地");
            }
        }
    }
}
