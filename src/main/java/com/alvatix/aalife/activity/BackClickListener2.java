package com.alvatix.aalife.activity;

import android.view.View;

/**
 * Forwards the click to backClick2Finish with the clicked view.
 */
class BackClickListener2 implements View.OnClickListener {
    final BaseActivity activity;

    BackClickListener2(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.backClick2Finish(v);
    }
}
