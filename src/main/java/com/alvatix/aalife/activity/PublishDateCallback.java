/*
 * Handles the reply to publishing a date. On success the screen closes and a success toast
 * appears; otherwise the server's message is shown.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

class PublishDateCallback extends JsonResponseHandler<BaseResponse> {
    final PublishDateActivity activity;

    PublishDateCallback(PublishDateActivity publishDateActivity) {
        activity = publishDateActivity;
    }

    @Override
    protected void onSuccess(BaseResponse response) {
        activity.hideProgress();
        if(response.isSuccess()){
            // finish only schedules the close, so the activity can still serve as the context for
            // the toast that follows.
            activity.finish();
            ToastUtil.showToast(activity, "成功");
        }else{
            ToastUtil.showToast(activity, response.message);
        }
    }

    /**
     * This path hides progress and shows the message but keeps the screen open.
     */
    @Override
    protected void onResponse(BaseResponse response) {
        activity.hideProgress();
        ToastUtil.showToast(activity, response.message);
    }
}
