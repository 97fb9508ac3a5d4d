package com.alvatix.aalife.activity;

import android.view.View;

/**
 * Forwards the click to rightTitleCLick with the clicked view.
 */
class RightTitleClickListener3 implements View.OnClickListener {
    final BaseActivity activity;

    RightTitleClickListener3(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.rightTitleCLick(v);
    }
}
