/*
 * Handles the raw reply to a join request: after hiding the progress indicator it parses the text
 * and, on success, opens PayActiveActivity with the order id, pay flag, amount and event title,
 * then sets reloadOnResume on the detail screen. Failures toast the server message or fixed text.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.app.App;
import com.alvatix.aalife.model.res.JoinActiveResponse;

/**
 * 加入活动回调
 *
 */
class JoinActiveCallback implements TextInputCallback {
    final ActiveDetailActivity activity;

    JoinActiveCallback(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextEntered(String input) {
        activity.hideProgress();
        JoinActiveResponse response = JSON.parseObject(input, JoinActiveResponse.class);
        if (response != null && response.isSuccess()) {
            Intent intent = new Intent(activity, PayActiveActivity.class);
            intent.putExtra("orderId", response.data.orderId);
            intent.putExtra("needPay", response.data.needPay);
            intent.putExtra("money", response.data.money);
            // The title comes from activeObj, so the event must already be loaded.
            intent.putExtra("activeName", activity.activeObj.title);
            activity.startActivity(intent);
            activity.reloadOnResume = true;
        } else {
            ToastUtil.show(App.appContext, response != null ? response.message : "操作失败");
        }
    }
}
