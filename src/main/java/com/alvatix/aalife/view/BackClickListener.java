/*
 * Click handler for the title bar's back arrow. It finishes the hosting screen when the bar's
 * context is an Activity, and otherwise does nothing.
 */
package com.alvatix.aalife.view;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TitleBar titleBar;

    BackClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        if (titleBar.getContext() instanceof Activity) {
            ((Activity) titleBar.getContext()).finish();
        }
    }
}
