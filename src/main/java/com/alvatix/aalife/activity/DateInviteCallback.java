/*
 * Handles the reply to an appointment invitation sent from DateConfirmActivity. Success toasts and
 * closes the screen; failure toasts the server message.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.util.ToastUtil;
import com.elsato.yb.dialog.YesNoDialog;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

class DateInviteCallback extends JsonResponseHandler<BaseResponse> {
    final DateConfirmActivity activity;

    DateInviteCallback(final DateConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onData(BaseResponse response) {
        activity.hideProgress();
        if (response.isSuccess()) {
            ToastUtil.show(activity, "邀约申请成功");
            activity.finish();
        } else {
            ToastUtil.show(activity, response.message);
            // Code "402" also opens a yes/no dialog asking whether to recharge the balance. The
            // code is compared on the left, so a null code would throw.
            if (response.code.equals("402")) {
                YesNoDialog.show(activity, "余额不足是否充值?", "yuebuzu", "否", "是");
            }
        }
    }

    @Override
    protected void onResponse(BaseResponse response) {
        // This path only hides the progress indicator and shows no message.
        activity.hideProgress();
    }
}
