/*
 * Runs when the send-code button is pressed and asks ServerApi to send a verification SMS to the
 * entered phone number.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.view.SendSmsButton;
import com.alvatix.aalife.account.ServerApi;

class ForgetPwdSendSmsListener implements SendSmsButton.ISendSmsListener {
    final ForgetPwdActivity activity;

    ForgetPwdSendSmsListener(ForgetPwdActivity context) {
        this.activity = context;
    }

    @Override
    public void sendSms() {
        // 发送验证码
        String phone = activity.phoneEdit.getText().toString();
        // Input shorter than 11 characters is not sent; the button is put back through reSet
        // instead.
        if (phone == null || phone.length() < 11) {
            activity.sendSmsButton.reSet();
        } else {
            ServerApi.sendSmsCode(phone, null);
        }
    }
}
