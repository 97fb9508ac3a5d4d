/*
 * Asks the user to confirm applying for date certification with a yes/no dialog tagged
 * "if_get_date_vip".
 */
package com.alvatix.aalife.fragment;

import android.view.View;

import com.elsato.yb.dialog.YesNoDialog;

class DateVipClickListener implements View.OnClickListener {
    final MeFragment owner;

    DateVipClickListener(final MeFragment meFragment) {
        this.owner = meFragment;
    }

    @Override
    public void onClick(View v) {
        YesNoDialog.show(owner.getActivity(), "是否申请约会认证？", "if_get_date_vip", "否", "是");
    }
}
