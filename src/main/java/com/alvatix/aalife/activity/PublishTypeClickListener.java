/*
 * Opens PublishTypeActivity from MainActivity on any click, ignoring which view was clicked.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;
import android.view.View;

class PublishTypeClickListener implements View.OnClickListener {
    final MainActivity activity;

    PublishTypeClickListener(MainActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PublishTypeActivity.class));
    }
}
