/*
 * Handles the server reply to a reward order for the event detail screen. A successful PayResponse
 * opens PayActiveActivity with the order id, pay flag and amount, then sets both reloadOnResume
 * and showPayReminder; failures toast the server message or fixed text.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.model.res.PayResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

class RewardCallback extends JsonResponseHandler<PayResponse> {
    final ActiveDetailActivity activity;

    RewardCallback(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResponse(BaseResponse response) {
        // Unlike onData, there is no success check here: any reply message is toasted.
        ToastUtil.show(activity, response != null ? response.message : "打赏失败");
    }

    @Override
    protected void onData(PayResponse response) {
        if (response == null || !response.isSuccess()) {
            ToastUtil.show(activity, response != null ? response.message : "打赏失败");
        } else {
            ////跳出支付界面
            Intent intent = new Intent(activity, PayActiveActivity.class);
            intent.putExtra("orderId", response.data.orderId);
            intent.putExtra("needPay", response.data.needPay);
            intent.putExtra("money", response.data.money);
            activity.startActivity(intent);
            activity.reloadOnResume = activity.showPayReminder = true;
        }
    }
}
