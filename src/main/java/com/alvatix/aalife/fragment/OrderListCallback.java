/*
 * Parses the order-list response and keeps only orders that match the owning fragment's tab:
 * orderStatus 1 keeps payStatus SUCCESS, orderStatus 0 keeps WAITING, PROCESSING, INIT and CLOSED,
 * and any other payStatus appears in neither tab. Each accepted response builds a new
 * OrderAdapter.
 */
package com.alvatix.aalife.fragment;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.adapter.OrderAdapter;
import com.alvatix.aalife.model.OrderObj;
import com.alvatix.aalife.model.res.MyOrderListResponse;

import java.util.ArrayList;
import java.util.List;

class OrderListCallback implements TextInputCallback {
    final OrderListFragment owner;

    OrderListCallback(final OrderListFragment orderListFragment) {
        this.owner = orderListFragment;
    }

    @Override
    public void onTextEntered(String text) {
        // The spinner is stopped before parsing, so it ends on both success and failure.
        owner.refreshLayout.setRefreshing(false);
        MyOrderListResponse orderListResponse = JSON.parseObject(text,
                MyOrderListResponse.class);
        // On failure or unparseable text nothing else changes, and the rows already shown stay.
        if (orderListResponse != null && orderListResponse.isSuccess()) {
            List<OrderObj> list = orderListResponse.data.rows;
            List<OrderObj> filteredList = new ArrayList<>();
            for (OrderObj orderObj : list) {
                // The constant is compared first, so an order with a null payStatus is skipped
                // rather than throwing.
                if (owner.orderStatus == 1 && "SUCCESS".equals(orderObj.payStatus)) {
                    filteredList.add(orderObj);
                } else if (owner.orderStatus == 0 && ("WAITING".equals(orderObj.payStatus) || "PROCESSING".equals(orderObj.payStatus) || "INIT".equals(orderObj.payStatus) ||
                        "CLOSED".equals(orderObj.payStatus))) {
                    filteredList.add(orderObj);
                }

            }
            // An empty filtered list is shown too once rows were shown, so none of them stays.
            if (filteredList.size() > 0 || owner.orderAdapter != null) {
                // The adapter is only skipped while none exists yet and nothing matched, so a
                // first empty result leaves the list without an adapter.
                owner.orderAdapter = new OrderAdapter(owner.getActivity());
                owner.orderAdapter.setOrders(filteredList);
                owner.listView.setAdapter(owner.orderAdapter);
            }
        }
    }
}
