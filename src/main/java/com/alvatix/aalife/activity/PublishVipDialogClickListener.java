/*
 * Opens the VIP edit dialog through the activity's support fragment manager on any tap, whatever
 * the activity type.
 */
package com.alvatix.aalife.activity;

import android.view.View;

import com.alvatix.aalife.dialog.VipAbEditDialog;

class PublishVipDialogClickListener implements View.OnClickListener{
    final PublishActiveFirstActivity activity;

    PublishVipDialogClickListener(PublishActiveFirstActivity instance) {
        activity = instance;
    }

    @Override
    public void onClick(View v) {
        VipAbEditDialog.showDialog(activity.getSupportFragmentManager());
    }
}
