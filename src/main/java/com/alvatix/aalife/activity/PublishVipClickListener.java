/*
 * Handles taps on the site views: for the VIPAB type a tap opens the VIP edit dialog, and for any
 * other type the tapped view's id is passed to highlightSites.
 */
package com.alvatix.aalife.activity;

import android.view.View;

import com.alvatix.aalife.dialog.VipAbEditDialog;

class PublishVipClickListener implements View.OnClickListener {
    final PublishActiveFirstActivity activity;

    PublishVipClickListener(PublishActiveFirstActivity instance) {
        activity = instance;
    }

    @Override
    public void onClick(View v) {
        if ("VIPAB".equals(activity.activeType)) {
            VipAbEditDialog.showDialog(activity.getSupportFragmentManager());
        } else {
            activity.highlightSites(v.getId());
        }
    }
}
