/*
 * The dialog's cancel button, which closes the gender dialog without sending a result.
 */
package com.alvatix.aalife.fragment;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final SexChooseDialogFragment dialog;

    DismissClickListener(SexChooseDialogFragment dialogFragment) {
        this.dialog = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAllowingStateLoss();
    }
}
