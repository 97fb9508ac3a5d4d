/*
 * On click, asks for a reward amount in an input dialog tagged hongbao while seats remain,
 * otherwise reports that seats are full.
 */
package com.alvatix.aalife.activity;

import android.view.View;

import com.elsato.yb.dialog.EditTextDialog;
import com.elsato.yb.dialog.MessageDialog;

/**
 * 悬赏点击监听
 *
 */
class RewardTipClickListener implements View.OnClickListener {
    final ActiveDetailActivity activity;

    RewardTipClickListener(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null rewards list counts as zero.
        int rewardCount = activity.activeObj.rewards == null ? 0 : activity.activeObj.rewards.size();
        // E.g. total 10, present 6, 2 rewards: 6+1+2=9 < 10, so the dialog opens; with 3 rewards
        // it is 10 and the message shows.
        if (activity.activeObj.total > activity.activeObj.present + 1 + rewardCount) {
            EditTextDialog.show(activity, "请输入打赏红包金额", "hongbao", true);
        } else {
            MessageDialog.show(activity, "悬赏座位已满，无须再悬赏");
        }
    }
}
