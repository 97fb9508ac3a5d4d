/*
 * On click, shows progress and asks the server to cancel the appointment identified by
 * activity.dateInfo.id; CancelDateCallback hides the progress again.
 */
package com.alvatix.aalife.activity;

import android.view.View;

import com.alvatix.aalife.account.ServerApi;

class CancelDateClickListener implements View.OnClickListener {
    final DateManagerActivity activity;

    CancelDateClickListener(final DateManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showProgress();
        // dateInfo must be set before this click.
        ServerApi.cancelAppointment(activity, activity.dateInfo.id, new CancelDateCallback(this));
    }
}
