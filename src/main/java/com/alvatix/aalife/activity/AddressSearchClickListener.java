/*
 * Starts a fresh space search from the address box: it marks the adapter for refresh with more
 * pages possible, saves the keyword and asks for page 1.
 */
package com.alvatix.aalife.activity;

import android.view.View;

import com.alvatix.aalife.account.ServerApi;

class AddressSearchClickListener implements View.OnClickListener {
    final ActiveAddressListActivity activity;

    AddressSearchClickListener(ActiveAddressListActivity activeAddressListActivity) {
        this.activity = activeAddressListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.listAdapter.setRefresh(true);
        activity.listAdapter.setHasMore(true);
        // Stored so that AddressLoadMoreListener pages with the same keyword.
        activity.searchKeyword = activity.addressEdit.getText().toString();
        activity.showProgress();
        ServerApi.listSpaces(activity.loadListener, 1, activity.searchKeyword);
    }
}
