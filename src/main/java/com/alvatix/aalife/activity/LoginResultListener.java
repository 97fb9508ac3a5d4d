/*
 * Handles the raw login reply for LoginActivity. On success it logs into chat, saves the login
 * data, phone and password, and registers push. It then requests the user info with
 * LoginUserInfoCallback, which closes the screen. On failure it shows a toast and the login screen
 * stays open.
 */
package com.alvatix.aalife.activity;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.model.res.LoginResponse;
import com.alvatix.aalife.net.ChatHelper;

class LoginResultListener implements TextInputCallback {
    final LoginActivity activity;

    LoginResultListener(LoginActivity context) {
        this.activity = context;
    }

    @Override
    public void onTextEntered(String text) {
        activity.hideProgress();

        // The TypeReference subclass gives fastjson the full generic type of LoginResponse.
        LoginResponse response = JSON.parseObject(text, new LoginResponseTypeRef(this));
        if (response != null && response.isSuccess()) {
            // 保存登录信息
            ChatHelper.login(response.data.memberId);
            AccountManager.getInstance().saveLoginInfo(response.data);
            // Phone and password are read from the input fields when the reply arrives, not when
            // the request was sent.
            AccountManager.getInstance().setCachedPhone(activity.accountInput.getText().toString());
            AccountManager.getInstance().savePassword(activity.passwordInput.getText().toString());

            ServerApi.registerJPush(activity.getApplicationContext());

            // 获取用户信息
            AccountManager.getInstance().refreshUserInfo(new LoginUserInfoCallback(this));

        } else {
            ToastUtil.show(activity, response != null ? response.message : "登录失败");
        }
    }

}
