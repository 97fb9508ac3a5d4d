/*
 * Receives the raw reply text to an application submission, hides the progress indicator first,
 * parses it as a BaseResponse and toasts either success or a generic failure.
 */
package com.alvatix.aalife.activity;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.model.res.BaseResponse;

/**
 * 提交申请回调
 *
 */
class ActiveSubmitCallback implements TextInputCallback {
    final ActiveDetailActivity activity;

    ActiveSubmitCallback(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextEntered(String input) {
        activity.hideProgress();
        BaseResponse response = JSON.parseObject(input, BaseResponse.class);
        if (response != null && response.isSuccess()) {
            ToastUtil.show(activity, "提交申请成功，等待批准");
        } else {
            // Null and unsuccessful replies share this one fixed text; the server's message is not
            // shown.
            ToastUtil.show(activity, "提交申请失败");
        }
    }
}
