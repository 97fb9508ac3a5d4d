/*
 * Toggles push delivery from the settings switch: checking it resumes push and unchecking stops
 * it, both through the application context.
 */
package com.alvatix.aalife.activity;

import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

class MoreNotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MoreActivity activity;

    MoreNotificationSwitchListener(MoreActivity context) {
        this.activity = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The application context is passed, so the call does not hold on to this activity.
            JPushInterface.resumePush(activity.getApplicationContext());
        } else {
            JPushInterface.stopPush(activity.getApplicationContext());
        }
    }
}
