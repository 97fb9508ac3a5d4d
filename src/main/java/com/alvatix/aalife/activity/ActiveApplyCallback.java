/*
 * Handles the server reply to an apply request from ActiveDetailActivity: it hides the progress
 * indicator, then shows a confirmation dialog on a successful reply or a toast otherwise.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.dialog.MessageDialog;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

/**
 * 提交申请结果回调
 *
 */
class ActiveApplyCallback extends JsonResponseHandler<BaseResponse> {
    final ActiveDetailActivity activity;

    ActiveApplyCallback(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResponse(BaseResponse response) {
        activity.hideProgress();
    }

    @Override
    protected void onData(BaseResponse response) {
        activity.hideProgress();
        if (response != null && response.isSuccess()) {
            MessageDialog.show(activity, "您已提交申请，3-5个\n工作日内开通，请关注");
        } else {
            // A null reply falls back to the fixed failure text instead of reading its message.
            ToastUtil.show(activity, response != null ? response.message : "操作失败");
        }
    }
}
