/*
 * Receives the time picked in either date dialog of the first publish screen. It stores the time
 * as startTime or endTime depending on which dialog instance reported it.
 */
package com.alvatix.aalife.activity;

import android.app.AlertDialog;

import com.elsato.yb.dialog.DateTimeCallback;

import java.util.Date;

class PublishDateSetListener implements DateTimeCallback{
    final PublishActiveFirstActivity activity;

    PublishDateSetListener(PublishActiveFirstActivity instance) {
        activity = instance;
    }

    @Override
    public void onTimeSet(AlertDialog dialog, long milliseconds) {
        // A dialog that is neither picker is ignored.
        if (dialog == activity.startPicker) {
            activity.startTime = milliseconds;
            // The label is formatted from the stored milliseconds with the activity's shared
            // static dateFormat.
            activity.startTimeText.setText(PublishActiveFirstActivity.dateFormat.format(new Date(activity.startTime)));
        } else if (dialog == activity.endPicker) {
            activity.endTime = milliseconds;
            activity.endTimeText.setText(PublishActiveFirstActivity.dateFormat.format(new Date(activity.endTime)));
        }
    }
}
