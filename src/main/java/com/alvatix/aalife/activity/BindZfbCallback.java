/*
 * Handles the server reply to an account binding made from BindZfbActivity. On success it stores
 * accountName and account in ActiveBaseFragment.alipayName and alipayId and shows a
 * PaySuccessDialog; otherwise it shows a fixed failure toast.
 */
package com.alvatix.aalife.activity;

import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.app.App;
import com.alvatix.aalife.dialog.PaySuccessDialog;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.net.JsonResponseHandler;
import com.elsato.yb.util.ToastUtil;

class BindZfbCallback extends JsonResponseHandler<BaseResponse> {
    final BindZfbActivity activity;

    BindZfbCallback(final BindZfbActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onData(BaseResponse response) {
        activity.hideProgress();
        // Unlike BindBankCallback, no server message is ever shown here; every failure, a null
        // response included, gets the same fixed text.
        if (response != null && response.isSuccess()) {
            ActiveBaseFragment.alipayName = activity.accountName;
            ActiveBaseFragment.alipayId = activity.account;
            PaySuccessDialog paySuccessDialog = new PaySuccessDialog();
            paySuccessDialog.show(activity.getSupportFragmentManager(), "BindSuccessDialog");
        } else {
            ToastUtil.show(App.appContext, "绑定失败");
        }
    }

    @Override
    protected void onResponse(BaseResponse response) {
        activity.hideProgress();
        ToastUtil.show(App.appContext, "绑定失败");
    }
}
