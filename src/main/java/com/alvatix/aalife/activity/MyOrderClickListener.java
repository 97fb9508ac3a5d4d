/*
 * Opens MyOrderActivity from the event detail screen on click, with no extras, using the activity
 * only as launch context.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;
import android.view.View;

/**
 * 点击我的订单
 *
 */
class MyOrderClickListener implements View.OnClickListener {
    final ActiveDetailActivity activity;

    MyOrderClickListener(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MyOrderActivity.class));
    }
}
