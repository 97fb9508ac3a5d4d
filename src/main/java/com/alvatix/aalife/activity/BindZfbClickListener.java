/*
 * Click handler that opens BindZfbActivity from BindActivity; the clicked view is ignored, so the
 * handler can be attached to any view.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;
import android.view.View;

class BindZfbClickListener implements View.OnClickListener {
    final BindActivity activity;

    BindZfbClickListener(final BindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, BindZfbActivity.class));
    }
}
