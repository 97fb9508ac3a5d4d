/*
 * Reacts to the payment result for a recharge by closing the recharge activity on success; pending
 * and failure results do nothing here.
 */
package com.alvatix.aalife.activity;

import com.alvatix.aalife.account.PayCallback;

class PayFinishCallback implements PayCallback {
    final RechargePayCallback rechargeCallback;

    PayFinishCallback(RechargePayCallback rechargePayCallback) {
        this.rechargeCallback = rechargePayCallback;
    }

    @Override
    public void onSuccess() {
        rechargeCallback.activity.finish();
    }

    @Override
    public void onPending(String msg) {

    }

    @Override
    public void onFailure(String error) {

    }
}
