/*
 * On click, reads the stored login info and asks a yes/no question: users whose permission
 * contains VIP are asked about applying as admin, others about applying for VIP, each dialog with
 * its own tag.
 */
package com.alvatix.aalife.activity;

import android.view.View;

import com.elsato.yb.dialog.YesNoDialog;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.model.LoginInfo;

/**
 * 申请成为管家监听
 *
 */
class AdminApplyClickListener implements View.OnClickListener {
    final ActiveDetailActivity activity;

    AdminApplyClickListener(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginInfo loginInfo = AccountManager.getInstance().getLoginInfo(activity);
        // Nothing happens when no login info is stored.
        if (loginInfo != null) {
            if (loginInfo.permission.contains("VIP")) {
                YesNoDialog.show(activity, "是否申请为活动管家?", "if_get_admin", "否", "是");
            } else {
                YesNoDialog.show(activity, "仅VIP才可以申请管家！\n是否申请VIP？", "if_get_vip", "否", "是");
            }
        }
    }
}
