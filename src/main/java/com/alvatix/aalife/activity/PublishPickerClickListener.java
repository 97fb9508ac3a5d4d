/*
 * Opens the activity's action sheet with its photoDialog when the picker view is tapped.
 */
package com.alvatix.aalife.activity;

import android.view.View;

class PublishPickerClickListener implements View.OnClickListener{
    final PublishActiveSecondActivity activity;

    PublishPickerClickListener(PublishActiveSecondActivity instance) {
        activity = instance;
    }

    @Override
    public void onClick(View v) {
        activity.actionSheet.show(activity.photoDialog);
    }
}
