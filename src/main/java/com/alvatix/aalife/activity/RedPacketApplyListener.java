/*
 * Reports the result of applying for a red-packet seat in JoinerListActivity as a toast. It shows
 * a fixed success text, the server message, or the raw reply when parsing yields nothing.
 */
package com.alvatix.aalife.activity;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.model.res.BaseResponse;

class RedPacketApplyListener implements TextInputCallback {
    final JoinerListActivity activity;

    RedPacketApplyListener(JoinerListActivity context) {
        this.activity = context;
    }

    @Override
    public void onTextEntered(String text) {
        BaseResponse response = JSON.parseObject(text, BaseResponse.class);
        if (response != null) {
            if (response.isSuccess()) {
                ToastUtil.show(activity, "红包位申请成功！");

            } else {
                ToastUtil.show(activity, response.message);
            }

        } else {
            // When parsing yields null, the raw reply text is shown as it is.
            ToastUtil.show(activity, text);
        }
    }
}
