/*
 * Handles the reply to a report submission. On success, and only while the activity is not
 * finishing, it shows a dialog saying the report is under review. Otherwise it toasts the server
 * message, or a fixed text.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.dialog.MessageDialog;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

class ReportSubmitCallback extends JsonResponseHandler<BaseResponse> {
    final ReportAcivity activity;

    ReportSubmitCallback(ReportAcivity reportAcivity) {
        activity = reportAcivity;
    }

    @Override
    protected void onData(BaseResponse response) {
        activity.hideProgress();
        // When the activity is finishing, even a successful reply falls to the toast branch.
        if (response != null && response.isSuccess() && !activity.isFinishing()) {
            MessageDialog.show(activity, "举报审核中，我们将在\n1-3个工作日内与您联系");
        } else {
            ToastUtil.show(activity, response != null ? response.message : "操作失败");
        }
    }

    @Override
    protected void onResponse(BaseResponse response) {
        ToastUtil.show(activity, response != null ? response.message : "操作失败");
    }
}
