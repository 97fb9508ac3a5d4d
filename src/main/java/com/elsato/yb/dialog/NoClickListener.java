/*
 * Right-button handler of YesNoDialog: it dismisses allowing state loss, then reports bizKey with
 * yn false.
 */
package com.elsato.yb.dialog;

import android.view.View;

class NoClickListener implements View.OnClickListener {
    final YesNoDialog dialog;
    NoClickListener(YesNoDialog dlg){
        dialog = dlg;
    }
    @Override
    public void onClick(View v) {
        dialog.dismissAllowingStateLoss();
        dialog.sendResult(dialog.bizKey,false);
    }
}
