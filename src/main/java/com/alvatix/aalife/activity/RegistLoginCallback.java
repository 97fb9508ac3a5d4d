/*
 * Handles the reply to the registration request, which logs the new member in. On success it logs
 * into chat with the member id, saves the login data, phone and password through AccountManager,
 * and moves on to the personal-info step. Otherwise it toasts the server message, or a fixed text
 * when parsing gave null.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.model.res.LoginResponse;
import com.alvatix.aalife.net.ChatHelper;

class RegistLoginCallback implements TextInputCallback {
    final RegistActivity activity;

    RegistLoginCallback(RegistActivity registActivity) {
        activity = registActivity;
    }

    @Override
    public void onTextEntered(String text) {
        activity.hideProgress();
        LoginResponse response = JSON.parseObject(text, new LoginResponseType(this));
        if (response != null && response.isSuccess()) {
            ChatHelper.login(response.data.memberId);
            AccountManager.getInstance().saveLoginInfo(response.data);
            AccountManager.getInstance().setCachedPhone(activity.phoneEdit.getText().toString());
            AccountManager.getInstance().savePassword(activity.passwordConfirmEdit.getText().toString());
            activity.startActivity(new Intent(activity, Regist2PersonInfoActivity.class));
        } else {
            ToastUtil.show(activity, response != null ? response.message : "注册失败");
        }
    }
}
