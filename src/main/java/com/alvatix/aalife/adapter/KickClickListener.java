/*
 * Asks for confirmation before kicking a user, showing a yes/no dialog that names the user's
 * nickname and is tagged with the user id.
 */
package com.alvatix.aalife.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elsato.yb.dialog.YesNoDialog;
import com.alvatix.aalife.model.User;

class KickClickListener implements View.OnClickListener {
    final RewardListAdapter adapter;
    final User user;

    KickClickListener(RewardListAdapter adapter, User user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be a FragmentActivity; for user id 42 the tag is "kick_42".
        YesNoDialog.show((FragmentActivity) adapter.context, "确定踢出用户:" + user.getNickname() + "?",
                "kick_" + user.id, "取消", "确定");
    }
}
