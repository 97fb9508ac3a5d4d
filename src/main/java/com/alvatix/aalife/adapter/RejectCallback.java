/*
 * Applies the reply to rejecting an application. After hiding the progress it parses the text; on
 * success it replaces the action buttons with a rejected label, and otherwise it toasts the server
 * message or a generic failure text.
 */
package com.alvatix.aalife.adapter;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.model.res.BaseResponse;

class RejectCallback implements TextInputCallback {

    final RejectClickListener parent;

    RejectCallback(RejectClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTextEntered(String text) {
        parent.adapter.activity.hideProgress();
        BaseResponse result = null;
        // A JSONException is printed and leaves result null, which falls through to the generic
        // failure toast.
        try {
            result = JSON.parseObject(text, BaseResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (result != null && result.isSuccess()) {
            parent.holder.todoLayout.setVisibility(View.GONE);
            parent.holder.stateView.setVisibility(View.VISIBLE);
            parent.holder.stateView.setText("已拒绝");
        } else {
            ToastUtil.show(parent.adapter.context, result != null ? result.message : "操作失败");
        }

    }
}
