/*
 * Handles the reply to an application sent from MainActivity. Progress is hidden on both paths; a
 * success shows a confirmation dialog, and a failed reply shows the server message.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.dialog.MessageDialog;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

class MainApplyCallback extends JsonResponseHandler<BaseResponse> {
    final MainActivity activity;

    MainApplyCallback(MainActivity context) {
        this.activity = context;
    }

    @Override
    protected void onSuccess(BaseResponse response) {
        activity.hideProgress();
        if (response != null && response.isSuccess()) {
            MessageDialog.show(activity, "您已提交申请，3-5个\n工作日内开通，请关注");
        } else if (response != null) {
            MessageDialog.show(activity, response.message);
        }
    }

    @Override
    protected void onResponse(BaseResponse response) {
        activity.hideProgress();
    }
}
