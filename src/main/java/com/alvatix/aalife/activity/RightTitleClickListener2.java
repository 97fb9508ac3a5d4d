package com.alvatix.aalife.activity;

import android.view.View;

/**
 * Forwards right-title clicks to the owning activity's rightTitleCLick.
 */
class RightTitleClickListener2 implements View.OnClickListener{
    final BaseActivity owner;
    RightTitleClickListener2(BaseActivity baseActivity) {
        owner = baseActivity;
    }

    @Override
    public void onClick(View v) {
        owner.rightTitleCLick(v);
    }
}
