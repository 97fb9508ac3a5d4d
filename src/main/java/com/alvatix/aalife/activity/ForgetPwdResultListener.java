/*
 * Parses the raw JSON reply of the password-recovery request into a BaseResponse. On success it
 * shows a toast and closes ForgetPwdActivity; otherwise it shows the server message and the screen
 * stays open for another try.
 */
package com.alvatix.aalife.activity;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.model.res.BaseResponse;

class ForgetPwdResultListener implements TextInputCallback {
    final ForgetPwdActivity activity;

    ForgetPwdResultListener(ForgetPwdActivity context) {
        this.activity = context;
    }

    @Override
    public void onTextEntered(String text) {
        // Progress is hidden before parsing, so it is cleared whatever the reply holds.
        activity.hideProgress();

        BaseResponse response = JSON.parseObject(text, BaseResponse.class);
        if (response.isSuccess()) {
            ToastUtil.show(activity, "密码找回成功");
            activity.finish();
        } else {
            ToastUtil.show(activity, response.message);
        }
    }
}
