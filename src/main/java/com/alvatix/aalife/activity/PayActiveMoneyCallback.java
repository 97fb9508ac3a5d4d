/*
 * Shows the user's account balance on the pay screen from a JSON reply and stores it in the
 * activity's balance field.
 */
package com.alvatix.aalife.activity;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.model.res.MoneyAccountResponse;

class PayActiveMoneyCallback implements TextInputCallback{
    final PayActiveActivity activity;

    PayActiveMoneyCallback(PayActiveActivity instance) {
        activity = instance;
    }

    @Override
    public void onTextEntered(final String text) {
        activity.hideProgress();
        final MoneyAccountResponse moneyAccountResponse = JSON.parseObject(text, MoneyAccountResponse.class);
        if (moneyAccountResponse != null && moneyAccountResponse.isSuccess()) {
            activity.yueMoneyText.setText(moneyAccountResponse.data.money + " 元");
            // balance changes only on success; on failure the label is cleared but balance keeps
            // its previous value.
            activity.balance = moneyAccountResponse.data.money;
        } else {
            activity.yueMoneyText.setText("");
        }
    }
}
