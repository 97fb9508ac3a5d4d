package com.alvatix.aalife.activity;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.model.res.LoginResponse;
import com.alvatix.aalife.net.ChatHelper;

class LogoLoginCallback implements TextInputCallback {
    final LogoActivity activity;

    LogoLoginCallback(LogoActivity context) {
        this.activity = context;
    }

    @Override
    public void onTextEntered(String text) {
        LoginResponse response = JSON.parseObject(text, new LogoLoginResponseTypeRef(this));
        // On success, saves the login info and then fetches user info.
        if (response != null && response.isSuccess()) {
            ChatHelper.registerMessageListener();
            ChatHelper.login(response.data.memberId);

            AccountManager.getInstance().saveLoginInfo(response.data);

            // 获取用户信息
            AccountManager.getInstance().refreshUserInfo(new LogoUserInfoCallback(this));

        } else {
            // On failure, clears the account and chat sessions. loginDone then tells the delay
            // task that a result has arrived; after the delay the main screen opens here.
            AccountManager.getInstance().logout();
            ChatHelper.logout();
            activity.loginDone = true;
            activity.openMainIfStarted();
        }
    }
}
