/*
 * Handles the server reply to a bank-card binding request made from BindBankActivity. On success
 * it shows a PaySuccessDialog and copies the entered values into static fields of
 * ActiveBaseFragment. On any other reply it hides the progress indicator and shows a toast.
 */
package com.alvatix.aalife.activity;

import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.app.App;
import com.alvatix.aalife.dialog.PaySuccessDialog;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.net.JsonResponseHandler;
import com.elsato.yb.util.ToastUtil;

class BindBankCallback extends JsonResponseHandler<BaseResponse> {
    final BindBankActivity activity;

    BindBankCallback(final BindBankActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onData(BaseResponse response) {
        activity.hideProgress();
        // A null response counts as a failure, and the toast then falls back to the fixed failure
        // text instead of a server message.
        if (response != null && response.isSuccess()) {
            PaySuccessDialog paySuccessDialog = new PaySuccessDialog();
            paySuccessDialog.show(activity.getSupportFragmentManager(), "BindSuccessDialog");
            // The pairing is as written: userName goes to ActiveBaseFragment.bankName, bankName
            // goes to bank, and bankNum goes to bankId.
            ActiveBaseFragment.bankName = activity.userName;
            ActiveBaseFragment.bank = activity.bankName;
            ActiveBaseFragment.bankId = activity.bankNum;
        } else {
            ToastUtil.show(App.appContext, response != null ? response.message : "绑定失败");
        }
    }

    @Override
    protected void onResponse(BaseResponse response) {
        activity.hideProgress();
        ToastUtil.show(App.appContext, response != null ? response.message : "绑定失败");
    }
}
