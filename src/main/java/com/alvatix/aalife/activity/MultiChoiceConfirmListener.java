/*
 * Returns the adapter's selected items to the caller under the "SELECTED_DATA" extra with
 * RESULT_OK, then closes the multi-choice screen.
 */
package com.alvatix.aalife.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class MultiChoiceConfirmListener implements View.OnClickListener{
    final MultiChoiceActivity activity;

    MultiChoiceConfirmListener(MultiChoiceActivity instance) {
        activity = instance;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("SELECTED_DATA", activity.choiceAdapter.getSelectedItems());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
