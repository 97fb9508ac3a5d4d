/*
 * Requests an SMS verification code for the typed phone number when the send button is pressed,
 * with no callback for the reply. Numbers shorter than 11 characters only reset the button.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.view.SendSmsButton;
import com.alvatix.aalife.account.ServerApi;

 class RegistSmsListener implements SendSmsButton.ISendSmsListener {
    final RegistActivity activity;

     RegistSmsListener(RegistActivity registActivity) {
        activity = registActivity;
    }

    @Override
    public void sendSms() {
        String phoneNum = activity.phoneEdit.getText().toString();
        if (phoneNum != null && phoneNum.length() >= 11) {
            // 请求获取短信验证码
            ServerApi.sendSmsCode(phoneNum, null);
        } else {
            // 手机号码格式不正确，重置sendSmsButton状态
            activity.sendSmsButton.reSet();
        }
    }
}
