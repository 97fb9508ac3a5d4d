/*
 * Handles the reply to creating a recharge order. The order id from the response is paid by WeChat
 * or Alipay depending on wxSelected, and both report to the activity's payListener.
 */
package com.alvatix.aalife.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.app.App;
import com.alvatix.aalife.model.res.PayResponse;
import com.alvatix.aalife.account.ServerApi;

class RechargeCallback implements TextInputCallback{
    final RechargeActivity activity;

    RechargeCallback(RechargeActivity instance) {
        activity = instance;
    }

    @Override
    public void onTextEntered(final String text) {
        activity.hideProgress();
        final PayResponse payResponse = JSON.parseObject(text, PayResponse.class);
        // payResponse.data is read right after this check, so the code relies on isSuccess
        // rejecting a null response.
        if (activity.isSuccess(payResponse)) {
            // An empty order id counts as a failed recharge, and no payment is started.
            if(TextUtils.isEmpty(payResponse.data.orderId)){
                activity.hideProgress();
                ToastUtil.showToast(App.appContext, "充值失败");
            }else if(activity.wxSelected){
                ServerApi.payWeixin(activity, activity.payListener, payResponse.data.orderId);
            }else{
                ServerApi.payAlipay(activity, activity.payListener, payResponse.data.orderId);
            }
        } else {
            activity.showError(text, payResponse);
        }
    }
}
