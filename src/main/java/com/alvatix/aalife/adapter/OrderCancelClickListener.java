/*
 * Asks the server to close one order by id. CancelOrderCallback, given this listener, uses its
 * holder and order to show the closed state and record CLOSED on success.
 */
package com.alvatix.aalife.adapter;

import android.view.View;

import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.model.OrderObj;

class OrderCancelClickListener implements View.OnClickListener {

    final OrderAdapter adapter;
    final OrderViewHolder holder;
    final OrderObj order;

    OrderCancelClickListener(OrderAdapter adapter, OrderViewHolder holder, OrderObj order) {
        this.adapter = adapter;
        this.holder = holder;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        ServerApi.cancelOrder(adapter.context, new CancelOrderCallback(this), order.id);
    }
}
