/*
 * Forwards a click to the activity's rightTitleCLick method, passing along the clicked view.
 */
package com.alvatix.aalife.activity;

import android.view.View;

class RightTitleClickListener implements View.OnClickListener {
    final BaseActivity activity;

    RightTitleClickListener(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rightTitleCLick(v);
    }
}
