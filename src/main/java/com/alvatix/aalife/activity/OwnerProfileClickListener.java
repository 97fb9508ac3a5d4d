package com.alvatix.aalife.activity;

import android.view.View;

/**
 * 点击进入管家详情
 *
 */
class OwnerProfileClickListener implements View.OnClickListener {
    final ActiveDetailActivity activity;

    OwnerProfileClickListener(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the owner's profile; activeObj must be set before the click.
        DateDetailActivity.startWithUser(activity, activity.activeObj.owner);
    }
}
