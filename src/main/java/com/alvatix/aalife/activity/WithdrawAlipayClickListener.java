package com.alvatix.aalife.activity;

import android.view.View;

import com.elsato.yb.dialog.MessageDialog;
import com.alvatix.aalife.R;

class WithdrawAlipayClickListener implements View.OnClickListener {
    final WithdrawalActivity activity;

    WithdrawAlipayClickListener(WithdrawalActivity withdrawalActivity) {
        this.activity = withdrawalActivity;
    }

    @Override
    public void onClick(View v) {
        // zfbBound means an Alipay account is bound. Choosing it sets payType 1 and swaps the
        // icons; otherwise only a prompt shows and payType is unchanged.
        if (activity.zfbBound) {
            activity.payType = 1;
            activity.bankIcon.setImageResource(R.drawable.ic_zhifu_off);
            activity.zfbIcon.setImageResource(R.drawable.ic_zhifu_on);
        } else {
            MessageDialog.show(activity, "您还未绑定支付宝，请先绑定");
        }
    }
}
