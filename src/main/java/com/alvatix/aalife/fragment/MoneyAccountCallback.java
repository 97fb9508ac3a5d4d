/*
 * Parses the money-account response and shows the balance on MeFragment's jinbiView; a money value
 * of 12.5 shows as "12.5 元".
 */
package com.alvatix.aalife.fragment;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.model.res.MoneyAccountResponse;

class MoneyAccountCallback implements TextInputCallback {
    final MeFragment owner;

    MoneyAccountCallback(final MeFragment meFragment) {
        this.owner = meFragment;
    }

    @Override
    public void onTextEntered(String text) {
        // The loading dialog is hidden first, whatever the outcome.
        owner.hideLoading();
        MoneyAccountResponse moneyAccountResponse = JSON.parseObject(text,
                MoneyAccountResponse.class);
        if (moneyAccountResponse != null && moneyAccountResponse.isSuccess()) {
            owner.jinbiView.setText(moneyAccountResponse.data.money + " 元");
        } else {
            // Failures and unparseable text clear the label instead of leaving an older balance on
            // screen.
            owner.jinbiView.setText("");
        }
    }
}
