/*
 * Turns the server's prepay reply into a payment request for the channel the user picked on the
 * recharge screen. With WeChat selected, it copies the request parameters into a WeChat PayReq and
 * sends it through the activity's wxApi. Otherwise it hands the Alipay parameters to PayHelper,
 * whose PayFinishCallback closes the activity on success. A null, failed or incomplete reply shows
 * a toast instead.
 */
package com.alvatix.aalife.activity;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.account.PayHelper;
import com.alvatix.aalife.model.res.Ali2PayResponse;
import com.alvatix.aalife.model.res.Weixin2PayResponse;
import com.tencent.mm.sdk.modelpay.PayReq;

 class RechargePayCallback implements TextInputCallback {
    final RechargeActivity activity;

     RechargePayCallback(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public void onTextEntered(String text) {
        if (activity.wxSelected) {
            Weixin2PayResponse weixinResponse = JSON.parseObject(text, Weixin2PayResponse.class);
            // requestParam is checked as well because every PayReq field is read from it.
            if (weixinResponse != null && weixinResponse.isSuccess() && weixinResponse.data.requestParam != null) {
                PayReq req = new PayReq();
                req.appId = weixinResponse.data.requestParam.appId;
                req.partnerId = weixinResponse.data.requestParam.partnerId;
                req.prepayId = weixinResponse.data.requestParam.prepayId;
                // A fixed string that the WeChat pay API expects for app payments, not a field
                // taken from the server reply.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = weixinResponse.data.requestParam.nonceStr;
                req.timeStamp = weixinResponse.data.requestParam.timeStamp;
                req.sign = weixinResponse.data.requestParam.sign;
                activity.wxApi.sendReq(req);
            } else {
                ToastUtil.show(activity, "获取支付信息失败");
            }
        } else {
            Ali2PayResponse aliReponse = JSON.parseObject(text, Ali2PayResponse.class);
            if (aliReponse != null && aliReponse.isSuccess()) {
                final PayHelper payHelper = new PayHelper(new PayFinishCallback(this));
                payHelper.pay(activity, aliReponse.data.requestParam);
            } else {
                ToastUtil.show(activity, "获取支付信息失败");
            }
        }
    }
}
