/*
 * Supplies the send-SMS action for BindBankActivity's SendSmsButton, requesting a code for the
 * phone cached in AccountManager.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.view.SendSmsButton;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.ServerApi;

class BindBankSmsListener implements SendSmsButton.ISendSmsListener {
    final BindBankActivity activity;

    BindBankSmsListener(final BindBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sendSms() {
        String cellphone = AccountManager.getInstance().getCachedPhone();
        // Only the string length is checked; with no cached phone, or one shorter than 11
        // characters, no request is made and the button is reSet so it can be pressed again.
        if(cellphone != null && cellphone.length()>=11) {
            ServerApi.sendSmsCode(cellphone, null);
        } else {
            activity.sendSmsButton.reSet();
        }
    }
}
