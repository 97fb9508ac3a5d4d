/*
 * Parses refreshed event-detail JSON with fastjson and, on success, replaces activeObj and calls
 * bindData; a null or unsuccessful reply toasts a failure and closes the detail screen.
 */
package com.alvatix.aalife.activity;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.app.App;
import com.alvatix.aalife.model.res.ActiveDetailResponse;

/**
 * 活动详情刷新回调
 *
 */
class ActiveDetailRefreshCallback implements TextInputCallback {
    final ActiveDetailActivity activity;

    ActiveDetailRefreshCallback(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextEntered(String input) {
        ActiveDetailResponse response = JSON.parseObject(input, ActiveDetailResponse.class);
        if (response == null || !response.isSuccess()) {
            ToastUtil.show(App.appContext, "活动查询失败");
            activity.finish();
        } else {
            // activeObj is replaced before bindData runs, so the activity already holds the
            // refreshed object by then.
            activity.activeObj = response.data;
            activity.bindData();
        }
    }
}
