/*
 * Looks up, once, the views of an order row that OrderAdapter fills: text views for the id, state,
 * cost, pay method and the two times, plus the pay layout and its pay and cancel buttons.
 */
package com.alvatix.aalife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.aalife.R;

class OrderViewHolder extends RecyclerView.ViewHolder {
    final OrderAdapter adapter;

    TextView orderIdView, stateView, costView, payMethodView, createTimeView, payTimeView, payButton, cancelPayButton
            ;

    /**
     * Hidden by OrderAdapter for paid or closed orders and by CancelOrderCallback after a
     * successful close; shown for pending orders.
     */
    LinearLayout payLayout;

    public OrderViewHolder(OrderAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        orderIdView = view.findViewById(R.id.tv_order_id);
        stateView = view.findViewById(R.id.tv_state);
        costView = view.findViewById(R.id.tv_cost_money);
        payMethodView = view.findViewById(R.id.tv_pay_method);
        createTimeView = view.findViewById(R.id.tv_create_time);
        payTimeView = view.findViewById(R.id.tv_pay_time);

        payLayout = view.findViewById(R.id.ll_pay);
        payButton = view.findViewById(R.id.pay);
        cancelPayButton = view.findViewById(R.id.cancel_pay);
    }
}
