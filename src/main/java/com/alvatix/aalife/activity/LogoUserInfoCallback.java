/*
 * Ends the splash-screen login, storing the fetched user as current when the reply succeeds. It
 * then sets loginDone. If the delay task has already run, it opens MainActivity itself; otherwise
 * LogoDelayTask does so, so the main screen opens when whichever finishes last.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.model.res.UserInfoResponse;

class LogoUserInfoCallback implements TextInputCallback {
    final LogoLoginCallback loginCallback;

    LogoUserInfoCallback(LogoLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onTextEntered(String text) {
        UserInfoResponse response = JSON.parseObject(text, UserInfoResponse.class);
        if (response != null && response.isSuccess()) {
            AccountManager.getInstance().setCurrentUser(response.data);
        }

        loginCallback.activity.loginDone = true;
        // The isFinishing check keeps a second MainActivity from starting once the other path has
        // already finished the screen.
        if (loginCallback.activity.started && !loginCallback.activity.isFinishing()) {
            loginCallback.activity.startActivity(new Intent(loginCallback.activity, MainActivity.class));
            loginCallback.activity.finish();
        }
    }
}
