/*
 * Runs the blocking PayTask.pay call away from the calling thread, then posts the result string to
 * the owner's handler for PayHandler to decode.
 */
package com.alvatix.aalife.account;

import android.app.Activity;
import android.os.Message;

import com.alvatix.aalife.account.PayTask;

class PayRunnable implements Runnable {
    final PayHelper owner;
    final Activity activity;
    final String orderInfo;

    PayRunnable(PayHelper owner, Activity activity, String orderInfo) {
        this.owner = owner;
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(orderInfo, true);

        Message msg = new Message();
        // 100 is the only code PayHandler acts on.
        msg.what = 100;
        msg.obj = result;
        owner.handler.sendMessage(msg);
    }
}
