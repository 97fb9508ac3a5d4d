/*
 * Opens DateDetailActivity for the owner read from activeObj at click time, so activeObj must be
 * loaded before a click.
 */
package com.alvatix.aalife.activity;

import android.view.View;

/**
 * 进入管家用户详情
 *
 */
class OwnerDetailClickListener implements View.OnClickListener {
    final ActiveDetailActivity activity;

    OwnerDetailClickListener(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DateDetailActivity.startWithUser(activity, activity.activeObj.owner);
    }
}
