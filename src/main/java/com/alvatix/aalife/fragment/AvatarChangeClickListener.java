/*
 * Asks for confirmation before an avatar change, warning that date certification must be reviewed
 * again; the dialog uses the same tag as DateVipClickListener.
 */
package com.alvatix.aalife.fragment;

import android.view.View;

import com.elsato.yb.dialog.YesNoDialog;

class AvatarChangeClickListener implements View.OnClickListener {
    final MeFragment owner;

    AvatarChangeClickListener(final MeFragment meFragment) {
        this.owner = meFragment;
    }

    @Override
    public void onClick(View v) {
        YesNoDialog.show(owner.getActivity(), "修改头像需要重新审核约会认证，是否确定修改？", "if_get_date_vip", "否", "是");
    }
}
