/*
 * Handles the reply to submitting an evaluation from DatePingJiaAcivity, hiding the progress
 * indicator first on both paths. A success posts a NameCount event carrying the activity's dateId
 * and position, closes the screen and shows a toast. Anything else shows the server message, or a
 * fixed failure toast.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.bean.NameCount;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

import de.greenrobot.event.EventBus;

class DatePingJiaCallback extends JsonResponseHandler<BaseResponse> {
    final DatePingJiaAcivity activity;

    DatePingJiaCallback(DatePingJiaAcivity context) {
        this.activity = context;
    }

    @Override
    protected void onSuccess(BaseResponse response) {
        activity.hideProgress();
        if (response != null && response.isSuccess()) {
            // The event is posted before finish, while dateId and position are still read from the
            // live activity.
            EventBus.getDefault().post(new NameCount(activity.dateId, activity.position));
            activity.finish();
            ToastUtil.show(activity, "评价成功");
        } else {
            // A null response falls back to the fixed failure text instead of reading message.
            ToastUtil.show(activity, response != null ? response.message : "操作失败");
        }
    }

    @Override
    protected void onResponse(BaseResponse response) {
        activity.hideProgress();
        ToastUtil.show(activity, "操作失败");
    }
}
