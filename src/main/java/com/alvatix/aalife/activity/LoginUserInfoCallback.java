/*
 * Ends the login flow started by LoginResultListener. A successful user-info reply becomes the
 * current user and is posted as a UserWrapper event. The login screen closes whatever the reply,
 * so a failed lookup still leaves the saved login in place.
 */
package com.alvatix.aalife.activity;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.bean.UserWrapper;
import com.alvatix.aalife.model.res.UserInfoResponse;

import de.greenrobot.event.EventBus;

class LoginUserInfoCallback implements TextInputCallback {
    final LoginResultListener loginCallback;

    LoginUserInfoCallback(LoginResultListener loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onTextEntered(String text) {
        UserInfoResponse response = JSON.parseObject(text, UserInfoResponse.class);

        if (response != null && response.isSuccess()) {
            AccountManager.getInstance().setCurrentUser(response.data);
            EventBus.getDefault().post(new UserWrapper(response.data));
        }

        loginCallback.activity.finish();
    }

}
