/*
 * Parses the member-detail JSON and, only when it parses and reports success, stores its data as
 * AccountManager's current user; otherwise the previous user is kept.
 */
package com.alvatix.aalife.account;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.model.res.UserInfoResponse;

class UserInfoCallback implements TextInputCallback {

    final AccountManager manager;

    UserInfoCallback(AccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTextEntered(String info) {
        UserInfoResponse userInfo = JSON.parseObject(info, UserInfoResponse.class);

        if (userInfo == null || !userInfo.isSuccess()) {
            return;
        }
        AccountManager.currentUser = userInfo.data;
    }
}
