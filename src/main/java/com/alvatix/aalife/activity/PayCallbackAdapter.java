/*
 * Receives the Alipay outcome for PayActiveCallback and, on success, opens the ConfirmDialog on
 * the owner's activity under the "paySuccess" tag; the failure and pending methods have empty
 * bodies.
 */
package com.alvatix.aalife.activity;

import com.alvatix.aalife.dialog.ConfirmDialog;
import com.alvatix.aalife.account.PayCallback;

class PayCallbackAdapter implements PayCallback {
    final PayActiveCallback owner;

    PayCallbackAdapter(PayActiveCallback instance) {
        owner = instance;
    }

    @Override
    public void onSuccess() {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(owner.activity.getSupportFragmentManager(), "paySuccess");
    }

    @Override
    public void onFailure(String msg) {
    }

    @Override
    public void onPending(String msg) {
    }
}
