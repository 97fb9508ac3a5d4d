/*
 * On each tap, opens the address list and passes the activity's current activeType as the "type"
 * extra, so the list screen receives the value set at that moment.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;
import android.view.View;

class PublishAddressClickListener implements View.OnClickListener{
    final PublishActiveFirstActivity activity;

    PublishAddressClickListener(PublishActiveFirstActivity instance) {
        activity = instance;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ActiveAddressListActivity.class);
        intent.putExtra("type", activity.activeType);
        activity.startActivity(intent);
    }
}
