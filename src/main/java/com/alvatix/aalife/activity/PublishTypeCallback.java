/*
 * Handles the reply to an application for a publish type, showing a message dialog after progress
 * is hidden.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.dialog.MessageDialog;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.net.ApplyStatusUtil;
import com.alvatix.aalife.net.JsonResponseHandler;

class PublishTypeCallback extends JsonResponseHandler<BaseResponse>{
    final PublishTypeActivity activity;

    PublishTypeCallback(PublishTypeActivity publishTypeActivity) {
        activity = publishTypeActivity;
    }

    @Override
    protected void onSuccess(BaseResponse response) {
        activity.hideProgress();
        //判断申请状态
        if(ApplyStatusUtil.isProcessing(activity)){
            MessageDialog.show(activity, "申请处理中，请勿重复申请");
        }else if(response!=null && response.isSuccess()) {
            MessageDialog.show(activity, "您已提交申请，3-5个\n工作日内开通，请关注");
        }
    }

    /**
     * This path only hides progress; no message is shown.
     */
    @Override
    protected void onResponse(BaseResponse response) {
        activity.hideProgress();
    }
}
