/*
 * Left-button handler of YesNoDialog: it dismisses allowing state loss, then reports bizKey with
 * yn true.
 */
package com.elsato.yb.dialog;

import android.view.View;

class YesClickListener implements View.OnClickListener {
    final YesNoDialog dialog;

    YesClickListener(YesNoDialog dlg){
        dialog = dlg;
    }
    @Override
    public void onClick(View v) {
        dialog.dismissAllowingStateLoss();
        dialog.sendResult(dialog.bizKey,true);
    }
}
