/*
 * Receives the raw JSON of a user-info reply for DateDetailActivity and parses it with fastjson.
 * On success it stores the user in activity.user and calls initListeners again so listeners are
 * set up with the loaded user.
 */
package com.alvatix.aalife.activity;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.model.res.UserInfoResponse;

class UserInfoLoadListener implements TextInputCallback {
    final DateDetailActivity activity;

    UserInfoLoadListener(final DateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextEntered(String val) {
        UserInfoResponse userInfoResponse = JSON.parseObject(val, UserInfoResponse.class);
        // A null parse result or an unsuccessful reply leaves activity.user unchanged and shows no
        // message.
        if (userInfoResponse != null && userInfoResponse.isSuccess()) {
            activity.user = userInfoResponse.data;
            activity.initListeners();
        }
    }
}
