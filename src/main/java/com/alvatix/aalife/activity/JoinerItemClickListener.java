/*
 * Routes a tap in the joiner list, where reward seats come first and members follow. A tap on a
 * member opens that member's detail page. A tap on a reward seat is refused when the user has
 * already joined; otherwise it asks for confirmation and first remembers the reward id.
 */
package com.alvatix.aalife.activity;

import android.view.View;

import com.elsato.yb.dialog.MessageDialog;
import com.elsato.yb.dialog.YesNoDialog;
import com.alvatix.aalife.adapter.OnItemViewClickListener;
import com.alvatix.aalife.model.Reward;

class JoinerItemClickListener implements OnItemViewClickListener {
    final JoinerListActivity activity;

    JoinerItemClickListener(JoinerListActivity context) {
        this.activity = context;
    }

    @Override
    public void onItemClick(int position, View view) {
        if (activity.activeObj.rewards == null || activity.activeObj.rewards.size() <= position) {
            // Positions past the rewards index into members: with 2 rewards, position 3 is member
            // 1.
            int targetPosition = position - (activity.activeObj.rewards != null ? activity.activeObj.rewards.size() : 0);
            if (activity.activeObj.members != null && activity.activeObj.members.size() > targetPosition) {
                DateDetailActivity.startWithUser(activity, activity.activeObj.members.get(targetPosition));
            }

        } else if (activity.joined) {
            MessageDialog.show(activity, "您已参与该活动，不能申请红包");

        } else {
            // 弹窗提示确认
            Reward reward = activity.activeObj.rewards.get(position);
            activity.rewardId = reward.id;
            // rewardId is set before the dialog opens, so it already holds this seat whichever
            // answer is given under the yn_want_get_red tag.
            YesNoDialog.show(activity,
                    String.format("%s悬赏此座位%s元，\n加入此位置需要等%s审核\n是否加入此红包位？", reward.getOwnerName(), reward.fee, reward.getOwnerName()),
                    "yn_want_get_red", "取消", "确定");
        }
    }
}
