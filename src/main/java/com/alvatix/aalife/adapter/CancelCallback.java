/*
 * Handles the server reply to a cancel request sent from a CancelApplyClickListener. On success it
 * shows the closed label, sets the request status to "cancel", hides the row's bottom action area
 * and redraws the list. Otherwise it toasts the server message, or a generic failure text when the
 * reply is null.
 */
package com.alvatix.aalife.adapter;

import android.view.View;

import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.net.JsonResponseHandler;
import com.elsato.yb.util.ToastUtil;

class CancelCallback extends JsonResponseHandler<BaseResponse> {
    final CancelApplyClickListener clickListener;

    CancelCallback(CancelApplyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onData(BaseResponse data) {
        if (data != null && data.isSuccess()) {
            clickListener.holder.topRightView.setText("交易关闭");
            clickListener.request.status = "cancel";
            clickListener.holder.bottomLayout.setVisibility(View.GONE);
            clickListener.adapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(clickListener.adapter.context, data == null ? "操作失败" : data.message);
        }
    }

    @Override
    protected void onResponse(BaseResponse data) {
        ToastUtil.show(clickListener.adapter.context, data == null ? "操作失败" : data.message);
    }
}
