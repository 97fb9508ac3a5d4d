/*
 * Returns the tapped server name from ChooseServerActivity to the caller as the DATE_TYPE extra
 * and closes the screen.
 */
package com.alvatix.aalife.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alvatix.aalife.adapter.OnItemViewClickListener;

class DateTypeSelectListener implements OnItemViewClickListener {
    final ChooseServerActivity activity;

    DateTypeSelectListener(final ChooseServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        Intent intent = new Intent();
        // position indexes getServerNames directly, so that list must match the adapter's row
        // order.
        intent.putExtra("DATE_TYPE", activity.serverAdapter.getServerNames().get(position));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
