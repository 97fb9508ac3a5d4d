package com.alvatix.aalife.activity;

import android.view.View;

import com.elsato.yb.dialog.MessageDialog;
import com.alvatix.aalife.R;

class WithdrawBankClickListener implements View.OnClickListener {
    final WithdrawalActivity activity;

    WithdrawBankClickListener(WithdrawalActivity withdrawalActivity) {
        this.activity = withdrawalActivity;
    }

    @Override
    public void onClick(View v) {
        // bankBound means a bank card is bound. Choosing it sets payType 2 and swaps the icons;
        // otherwise only a prompt shows and payType is unchanged.
        if (activity.bankBound) {
            activity.payType = 2;
            activity.bankIcon.setImageResource(R.drawable.ic_zhifu_on);
            activity.zfbIcon.setImageResource(R.drawable.ic_zhifu_off);
        } else {
            MessageDialog.show(activity, "您还未绑定银行卡，请先绑定");
        }
    }
}
