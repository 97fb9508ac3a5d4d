/*
 * Starts a join only when the loaded event is not already joined and the current user is not its
 * owner; otherwise the click does nothing.
 */
package com.alvatix.aalife.activity;

import android.view.View;

/**
 * 加入活动监听
 *
 */
class JoinClickListener implements View.OnClickListener {
    final ActiveDetailActivity activity;

    JoinClickListener(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.activeObj.hasJoin && !activity.isOwner()) {
            activity.join(v);
        }
    }
}
