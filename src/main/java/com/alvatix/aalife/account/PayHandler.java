/*
 * Turns the raw payment result posted by PayRunnable into a callback: message 100 is parsed with
 * PayResult, and its status picks success, pending or failure, each also shown as a toast. The
 * handler runs on the Looper of the thread that built the PayHelper, so callbacks and toasts
 * happen there, not on the payment thread. Other message codes are ignored.
 */
package com.alvatix.aalife.account;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alvatix.aalife.app.App;

class PayHandler extends Handler {
    final PayHelper helper;

    PayHandler(PayHelper helper) {
        this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                PayResult r = new PayResult((String) msg.obj);
                // The memo goes to onPending and onFailure; onSuccess receives nothing.
                String msgInfo = r.getMemo();
                String resultStatus = r.getResultStatus();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    if (helper.callback != null) helper.callback.onSuccess();
                    Toast.makeText(App.appContext, "支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    // "8000"代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(App.appContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        if (helper.callback != null) helper.callback.onPending(msgInfo);
                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(App.appContext, "支付失败", Toast.LENGTH_SHORT).show();
                        if (helper.callback != null) helper.callback.onFailure(msgInfo);
                    }
                }
                break;
            default:
                break;
        }
    }

}
