/*
 * Receives the time chosen in either of DateConfirmActivity's two pickers. It stores the time as
 * epoch milliseconds in startTime or endTime and shows it formatted with dateFormat.
 */
package com.alvatix.aalife.activity;

import android.app.AlertDialog;

import com.elsato.yb.dialog.DateTimeCallback;

import java.util.Date;

class DateTimePickListener implements DateTimeCallback {
    final DateConfirmActivity activity;

    DateTimePickListener(final DateConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(AlertDialog dialog, long milliseconds) {
        // The dialog is compared by reference to pick the field; a dialog that is neither
        // startPicker nor endPicker is ignored.
        if (dialog == activity.startPicker) {
            activity.startTime = milliseconds;
            activity.startTimeText.setText(activity.dateFormat.format(new Date(activity.startTime)));
        } else if (dialog == activity.endPicker) {
            activity.endTime = milliseconds;
            activity.endTimeText.setText(activity.dateFormat.format(new Date(activity.endTime)));
        }
    }
}
