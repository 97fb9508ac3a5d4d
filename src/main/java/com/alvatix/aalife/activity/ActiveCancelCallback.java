/*
 * Handles the server reply to cancelling an event from ActiveDetailActivity; both handler methods
 * hide the progress indicator, and on a successful reply onData toasts a confirmation and closes
 * the screen with finish().
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

/**
 * 取消活动回调
 *
 */
class ActiveCancelCallback extends JsonResponseHandler<BaseResponse> {
    final ActiveDetailActivity activity;

    ActiveCancelCallback(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResponse(BaseResponse response) {
        // Toasts whatever message the reply carries without checking success, or fixed text when
        // the reply is null.
        ToastUtil.show(activity, response != null ? response.message : "操作失败");
        activity.hideProgress();
    }

    @Override
    protected void onData(BaseResponse response) {
        activity.hideProgress();
        if (response != null && response.isSuccess()) {
            ToastUtil.show(activity, "活动已经取消");
            activity.finish();
        } else {
            ToastUtil.show(activity, response != null ? response.message : "操作失败");
        }
    }
}
