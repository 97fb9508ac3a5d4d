package com.alvatix.aalife.activity;

import android.view.View;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

class CancelDateCallback extends JsonResponseHandler<BaseResponse> {
    /**
     * This field holds the click listener, so the activity is reached through activity.activity.
     */
    final CancelDateClickListener activity;

    CancelDateCallback(final CancelDateClickListener listener) {
        activity = listener;
    }

    @Override
    protected void onData(BaseResponse response) {
        activity.activity.hideProgress();
        if (response.isSuccess()) {
            // On success only the current appointment layout is hidden; nothing is reloaded.
            activity.activity.nowDateLayout.setVisibility(View.GONE);
        } else {
            ToastUtil.show(activity.activity, response.message);
        }
    }

    @Override
    protected void onResponse(BaseResponse response) {
        activity.activity.hideProgress();
        ToastUtil.show(activity.activity, response != null ? response.message : "取消失败");
    }
}
