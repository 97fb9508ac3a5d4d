/*
 * Reloads the order list on swipe-to-refresh with the same page-1, size-"100" request that
 * OrderListFragment sends, answered by the owner's orderCallback, which also stops the spinner.
 */
package com.alvatix.aalife.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.elsato.yb.callback.ApiRequest;
import com.alvatix.aalife.net.FormParams;

class OrderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final OrderListFragment owner;

    OrderRefreshListener(final OrderListFragment orderListFragment) {
        this.owner = orderListFragment;
    }

    @Override
    public void onRefresh() {
        okhttp3.FormBody.Builder formData = FormParams.addPagingParams(null, 1, "100");
        formData = FormParams.addUserParams(formData, owner.getActivity());
        new ApiRequest<>(owner.orderCallback).path(
                "/scure/order/list"
        ).execute(formData.build());

    }
}
