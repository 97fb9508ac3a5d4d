/*
 * Applies the reply to marking an applicant absent. It hides the progress and parses the text; on
 * success it swaps the action buttons for a not-present label and sets item.present to N, which
 * RedPaperDetailAdapter reads on rebind.
 */
package com.alvatix.aalife.adapter;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.model.res.BaseResponse;

class NotPresentCallback implements TextInputCallback {

    final NotPresentClickListener parent;

    NotPresentCallback(NotPresentClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTextEntered(String text) {
        parent.adapter.activity.hideProgress();
        BaseResponse result = JSON.parseObject(text, BaseResponse.class);
        if (result != null && result.isSuccess()) {
            parent.holder.todoLayout.setVisibility(View.GONE);
            parent.holder.stateView.setVisibility(View.VISIBLE);
            parent.holder.stateView.setText("未到场");

            // With present still NONE, the next bind of this row would show the attendance buttons
            // again.
            parent.item.present="N";
        } else {
            ToastUtil.show(parent.adapter.context, result != null ? result.message : "操作失败");
        }
    }
}
