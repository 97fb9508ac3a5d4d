/*
 * Shows the outcome of a withdrawal request. After hiding progress, it parses the reply and shows
 * a success dialog when the activity's isSuccess accepts it. Otherwise it passes both the raw text
 * and the parsed response to showError.
 */
package com.alvatix.aalife.activity;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.dialog.MessageDialog;
import com.alvatix.aalife.model.res.BaseResponse;

class WithdrawResultCallback implements TextInputCallback {
    final WithdrawalActivity activity;

    WithdrawResultCallback(WithdrawalActivity withdrawalActivity) {
        this.activity = withdrawalActivity;
    }

    @Override
    public void onTextEntered(String text) {
        activity.hideProgress();
        BaseResponse response = JSON.parseObject(text, BaseResponse.class);
        if (activity.isSuccess(response)) {
            MessageDialog.show(activity, "提现成功");
        } else {
            activity.showError(text, response);
        }
    }
}
