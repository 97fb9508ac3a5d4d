/*
 * Handles the server reply to an appraisal made through a CompleteClickListener. On success it
 * marks that listener's item as appraised and redraws the list; otherwise it toasts the server
 * message.
 */
package com.alvatix.aalife.adapter;

import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.net.JsonResponseHandler;
import com.elsato.yb.util.ToastUtil;

class AppraisalCallback extends JsonResponseHandler<BaseResponse> {
    final CompleteClickListener host;

    AppraisalCallback(CompleteClickListener host) {
        this.host = host;
    }

    @Override
    protected void onData(BaseResponse data) {
        if (data != null && data.isSuccess()) {
            host.dto.status = "appraisal";
            host.adapter.notifyDataSetChanged();
        } else {
            // A null response shows a generic failure text in place of a server message.
            ToastUtil.show(host.adapter.context, data == null?"操作失败":data.message);
        }
    }

    @Override
    protected void onResponse(BaseResponse data) {
        // Toasts the server message, or the generic failure text when the response is null.
        ToastUtil.show(host.adapter.context, data==null?"操作失败":data.message);
    }
}
