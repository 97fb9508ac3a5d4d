/*
 * Loads the withdrawal screen's account state. It parses the money-account reply, shows the
 * balance, and records whether a bank card and an Alipay account are bound, which the bank and
 * Alipay choice listeners check.
 */
package com.alvatix.aalife.activity;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.model.res.MoneyAccountResponse;

class WithdrawAccountCallback implements TextInputCallback {
    final WithdrawalActivity activity;

    WithdrawAccountCallback(WithdrawalActivity withdrawalActivity) {
        this.activity = withdrawalActivity;
    }

    @Override
    public void onTextEntered(String text) {
        activity.hideProgress();
        MoneyAccountResponse response = JSON.parseObject(text, MoneyAccountResponse.class);
        if (response != null && response.isSuccess()) {
            activity.balanceText.setText("" + response.data.money);
            activity.bankBound = response.data.bindBank;
            activity.zfbBound = response.data.bindAlipay;
        } else {
            // On failure the bound flags keep their earlier values.
            activity.balanceText.setText("");
        }
    }
}
