/*
 * Handles the server's reply to a payment request for an activity, and the activity's payType
 * decides how the text is parsed. Type 1 builds a WeChat PayReq, type 2 starts an Alipay payment
 * through PayHelper, and type 0 expects a plain reply. Type 0 opens the success dialog directly;
 * for Alipay, PayCallbackAdapter opens it on success.
 */
package com.alvatix.aalife.activity;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.dialog.ConfirmDialog;
import com.alvatix.aalife.model.res.Ali2PayResponse;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.model.res.Weixin2PayResponse;
import com.alvatix.aalife.account.PayHelper;
import com.tencent.mm.sdk.modelpay.PayReq;

class PayActiveCallback implements TextInputCallback{
    final PayActiveActivity activity;

    PayActiveCallback(PayActiveActivity instance) {
        activity = instance;
    }

    @Override
    public void onTextEntered(final String text) {
        activity.hideProgress();
        // A payType other than 0, 1 or 2 matches no branch, so the reply is dropped after progress
        // is hidden.
        if(activity.payType == 1){
            final Weixin2PayResponse wxResponse = JSON.parseObject(text, Weixin2PayResponse.class);
            // requestParam is checked as well, because every PayReq field is read from it.
            if(wxResponse != null && wxResponse.isSuccess() && wxResponse.data.requestParam != null){
                PayReq req= new PayReq();
                req.appId= wxResponse.data.requestParam.appId;
                req.partnerId= wxResponse.data.requestParam.partnerId;
                req.prepayId= wxResponse.data.requestParam.prepayId;
                // The package value is a fixed string, not read from the reply.
                req.packageValue= "Sign=WXPay";
                req.nonceStr = wxResponse.data.requestParam.nonceStr;
                req.timeStamp= wxResponse.data.requestParam.timeStamp;
                req.sign= wxResponse.data.requestParam.sign;
                // The request is handed to WeChat through the activity's wxApi, and this callback
                // does nothing further with the result.
                activity.wxApi.sendReq(req);
            }else{
                // When parsing gave null, a generic failure message is shown instead of the
                // server's.
                ToastUtil.showToast(activity, wxResponse==null?"获取支付信息失败" : wxResponse.message);
            }
        }else if(activity.payType == 2){
            Ali2PayResponse alipayResponse = JSON.parseObject(text, Ali2PayResponse.class);
            if(alipayResponse != null && alipayResponse.isSuccess()){
                // The adapter holds this callback, so a successful Alipay payment can open the
                // dialog on the same activity.
                final PayHelper helper = new PayHelper(new PayCallbackAdapter(this));
                helper.pay(activity, alipayResponse.data.requestParam);
            }else{
                ToastUtil.showToast(activity, alipayResponse==null?"获取支付信息失败" : alipayResponse.message);
            }
        } else if (activity.payType == 0) {
            final BaseResponse baseResponse = JSON.parseObject(text, BaseResponse.class);
            if(baseResponse != null && baseResponse.isSuccess()){
                final ConfirmDialog dialog = new ConfirmDialog();
                dialog.show(activity.getSupportFragmentManager(), "paySuccess");
            }else{
                // Unlike the other two branches, a failure here goes through showError with the
                // raw text.
                activity.showError(text, baseResponse);
            }
        }
    }
}
