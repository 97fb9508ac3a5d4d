/*
 * Handles the reply to a VIP application sent from DateVipChooseActivity. Progress is hidden on
 * every path; a success shows a pending-review dialog, and a failed reply shows the server
 * message.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.dialog.MessageDialog;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

class DateVipApplyCallback extends JsonResponseHandler<BaseResponse> {
    final DateVipChooseActivity activity;

    DateVipApplyCallback(DateVipChooseActivity context) {
        this.activity = context;
    }

    @Override
    protected void onSuccess(BaseResponse response) {
        activity.hideProgress();
        if (response != null && response.isSuccess()) {
            MessageDialog.show(activity, "您已提交申请，请等待审核");
        } else if (response != null) {
            MessageDialog.show(activity, response.message);
        }
    }

    @Override
    protected void onResponse(BaseResponse response) {
        activity.hideProgress();
    }
}
