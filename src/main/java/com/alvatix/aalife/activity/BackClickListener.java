/*
 * Forwards every click on the view it is attached to to the owning activity's backClick2Finish,
 * passing the clicked view along.
 */
package com.alvatix.aalife.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BackClickListener(BaseActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.backClick2Finish(v);
    }
}
