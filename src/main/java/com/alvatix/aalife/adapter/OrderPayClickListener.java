/*
 * Opens PayActiveActivity for a pending order, putting the order id under orderId and true under
 * isOrderPay, and starts the activity from the adapter's context.
 */
package com.alvatix.aalife.adapter;

import android.content.Intent;
import android.view.View;

import com.alvatix.aalife.activity.PayActiveActivity;
import com.alvatix.aalife.model.OrderObj;

class OrderPayClickListener implements View.OnClickListener {

    final OrderAdapter adapter;
    final OrderObj order;

    OrderPayClickListener(OrderAdapter adapter, OrderObj order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(adapter.context, PayActiveActivity.class);
        intent.putExtra("orderId", order.id);
        intent.putExtra("isOrderPay", true);
        adapter.context.startActivity(intent);

    }
}
