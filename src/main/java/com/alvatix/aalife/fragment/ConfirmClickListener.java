/*
 * The dialog's confirm button: it closes the gender dialog, then reports the current isBoy choice
 * under the key "sex".
 */
package com.alvatix.aalife.fragment;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final SexChooseDialogFragment dialog;

    ConfirmClickListener(SexChooseDialogFragment dialogFragment) {
        this.dialog = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        // dismissAllowingStateLoss still dismisses after the host's state has been saved.
        dialog.dismissAllowingStateLoss();
        dialog.sendResult("sex", dialog.isBoy);
    }
}
