/*
 * Dismisses the EditTextDialog and sends its key joined to the typed text, for example "amt" plus
 * "12" gives "amt12", with yn false.
 */
package com.elsato.yb.dialog;

import android.view.View;

class EditOkListener implements View.OnClickListener {
    final  EditTextDialog dialog;
    EditOkListener(EditTextDialog dlg){
        dialog = dlg;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.sendResult(dialog.key + dialog.input.getText().toString(),false);
    }
}
