/*
 * Handles the account-money reply. It parses the JSON text, then shows the balance and keeps it on
 * the activity. It also copies the bank and Alipay fields into static ActiveBaseFragment fields,
 * where other screens can read them. A null or failed reply only blanks the balance text, and the
 * cached fields keep their earlier values.
 */
package com.alvatix.aalife.activity;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.model.res.MoneyAccountResponse;

class AccountMoneyCallback implements TextInputCallback {
    final AccountMoneyActivity activity;

    AccountMoneyCallback(AccountMoneyActivity accountMoneyActivity) {
        this.activity = accountMoneyActivity;
    }

    @Override
    public void onTextEntered(String text) {
        // Hidden first, so the indicator goes away on success and failure alike.
        activity.hideProgress();
        MoneyAccountResponse response = JSON.parseObject(text, MoneyAccountResponse.class);
        if (response != null && response.isSuccess()) {
            activity.goldNumText.setText("" + response.data.money);
            activity.balance = response.data.money;

            // 缓存账户信息
            ActiveBaseFragment.bank = response.data.bank;
            ActiveBaseFragment.bankId = response.data.bankId;
            ActiveBaseFragment.bankName = response.data.bankName;

            ActiveBaseFragment.alipayId = response.data.alipayId;
            ActiveBaseFragment.alipayName = response.data.alipayName;
        } else {
            activity.goldNumText.setText("");
        }
    }
}
