/*
 * Applies the result of closing an order. On success it hides the pay controls, shows the closed
 * state and sets the order's payStatus to CLOSED, so a later OrderAdapter bind takes the closed
 * branch.
 */
package com.alvatix.aalife.adapter;

import android.view.View;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

class CancelOrderCallback extends JsonResponseHandler<BaseResponse> {

    final OrderCancelClickListener parent;

    CancelOrderCallback(OrderCancelClickListener parent) {
        this.parent = parent;
    }

    @Override
    protected void onSuccess(BaseResponse result) {
        if (result != null && result.isSuccess()) {
            parent.holder.payLayout.setVisibility(View.GONE);
            parent.holder.stateView.setText("已关闭");
            parent.order.payStatus = "CLOSED";
        } else {
            ToastUtil.show(parent.adapter.context, result != null ? result.message : "订单关闭失败");
        }
    }

    /**
     * This path only toasts the message, and falls back to a close-failed text when there is no
     * result.
     */
    @Override
    protected void onResponse(BaseResponse result) {
        ToastUtil.show(parent.adapter.context, result != null ? result.message : "订单关闭失败");
    }
}
