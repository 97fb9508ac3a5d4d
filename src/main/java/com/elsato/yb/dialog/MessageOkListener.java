/*
 * OK handler for MessageDialog: it dismisses the dialog and echoes the shown message as the
 * result, with yn false.
 */
package com.elsato.yb.dialog;

import android.view.View;

class MessageOkListener implements View.OnClickListener {
    final MessageDialog dialog;
    final String message;
    MessageOkListener(MessageDialog dlg ,String val){
        dialog = dlg ;
        message = val;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.sendResult(message,false);

    }
}
