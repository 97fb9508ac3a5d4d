/*
 * Runs after the splash delay, marking the activity started and opening the main screen only if
 * login has already finished.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;

class LogoDelayTask implements Runnable {
    final LogoActivity activity;

    LogoDelayTask(LogoActivity context) {
        this.activity = context;
    }

    @Override
    public void run() {
        // started lets LogoUserInfoCallback open the main screen itself when login finishes after
        // this delay.
        activity.started = true;
        if (activity.loginDone && !activity.isFinishing()) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
