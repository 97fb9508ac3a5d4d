/*
 * Receives the raw reply to a red-packet cancel as text and parses it into a BaseResponse. On
 * success it toasts a confirmation, removes the item from the adapter's list and redraws.
 */
package com.alvatix.aalife.adapter;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.model.res.BaseResponse;

class CancelRedPaperCallback implements TextInputCallback {
    final CancelRedPaperClickListener clickListener;

    CancelRedPaperCallback(CancelRedPaperClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onTextEntered(String input) {
        // The progress shown by the click listener is hidden first, whatever the outcome.
        clickListener.adapter.activity.hideProgress();
        BaseResponse res = JSON.parseObject(input, BaseResponse.class);
        if (res != null && res.isSuccess()) {
            ToastUtil.show(clickListener.adapter.context, "已取消红包申请");
            clickListener.adapter.data.remove(clickListener.item);
            clickListener.adapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(clickListener.adapter.context, "操作失败");
        }
    }
}
