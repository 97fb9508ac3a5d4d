/*
 * Handles the reply to an appointment cancellation started by CancelDateClickListener, and reaches
 * the DateManagerActivity through that listener's activity field.
 */
package com.alvatix.aalife.activity;

import android.view.View;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

class CancelDateCallback extends JsonResponseHandler<BaseResponse> {
    final CancelDateClickListener listener;

    CancelDateCallback(final CancelDateClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onData(BaseResponse response) {
        listener.activity.hideProgress();
        // On success the nowDateLayout section is hidden rather than the list being reloaded; a
        // non-success reply toasts the server message.
        if (response.isSuccess()) {
            listener.activity.nowDateLayout.setVisibility(View.GONE);
        } else {
            ToastUtil.show(listener.activity, response.message);
        }
    }

    @Override
    protected void onResponse(BaseResponse response) {
        listener.activity.hideProgress();
        // Here a null response falls back to the fixed cancellation-failure text.
        ToastUtil.show(listener.activity, response != null ? response.message : "取消失败");
    }
}
