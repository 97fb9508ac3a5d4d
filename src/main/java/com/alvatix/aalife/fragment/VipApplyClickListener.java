/*
 * Handles the VIP apply button: when ApplyStatusUtil reports that an application was already made,
 * it shows a wait-for-review message; otherwise it asks for confirmation with a yes/no dialog
 * tagged "if_get_vip".
 */
package com.alvatix.aalife.fragment;

import android.view.View;

import com.elsato.yb.dialog.MessageDialog;
import com.elsato.yb.dialog.YesNoDialog;
import com.alvatix.aalife.net.ApplyStatusUtil;

class VipApplyClickListener implements View.OnClickListener {
    final MeFragment owner;

    VipApplyClickListener(final MeFragment meFragment) {
        this.owner = meFragment;
    }

    @Override
    public void onClick(View v) {
        // The applied check runs on every tap, so the dialog shown follows the stored status at
        // that moment.
        if (ApplyStatusUtil.isVipApplied(owner.getActivity())) {
            MessageDialog.show(owner.getActivity(), "您已经申请过VIP，请耐心等待审核");
        } else {
            YesNoDialog.show(owner.getActivity(), "是否申请VIP？", "if_get_vip", "否", "是");
        }
    }
}
