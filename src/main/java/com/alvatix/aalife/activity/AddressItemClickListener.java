/*
 * Opens the address detail screen for a tapped list row, passing the adapter item at that
 * position, serialized to JSON, under the extra key address_json.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alvatix.aalife.adapter.OnItemViewClickListener;

class AddressItemClickListener implements OnItemViewClickListener {
    final ActiveAddressListActivity activity;

    AddressItemClickListener(ActiveAddressListActivity activeAddressListActivity) {
        this.activity = activeAddressListActivity;
    }

    @Override
    public void onItemClick(int position, View view) {
        Intent intent = new Intent(activity, ActiveAddressDetailActivity.class);
        // The position is used as the adapter index, so it must be in range for listAdapter.
        intent.putExtra("address_json", JSON.toJSONString(activity.listAdapter.getItem(position)));
        activity.startActivity(intent);
    }
}
