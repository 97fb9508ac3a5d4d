/*
 * Handles a tap on an option in the date screen's open filter list. fragment.selectedIndex says
 * which filter the list belongs to. The tapped item's id becomes that filter's value, and a null
 * id clears the filter. The list is then re-highlighted and the first page of appointments is
 * reloaded with all three filters.
 */
package com.alvatix.aalife.fragment;

import android.view.View;

import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.adapter.OnItemViewClickListener;

class DateFilterClickListener implements OnItemViewClickListener {
    final DateFragment fragment;

    DateFilterClickListener(DateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View v) {
        // The dim mask and the record of which filter header is open are reset first, so the list
        // is closed whatever happens next.
        fragment.maskView.setVisibility(View.GONE);
        fragment.selectedViewId = 0;
        boolean shouldRefresh = false;
        // 0 is gender, 1 is server and 2 is city. Any other index only moves the highlight and
        // sends no request. For example, index 2 with a tapped item whose id is "X" sets cityParam
        // to "X" and reloads page 1. Tapping the item that is already chosen leaves the value as
        // it is, but still reloads.
        switch (fragment.selectedIndex) {
            case 0:
                if (fragment.itemAdapter.getFilterGroup().items.get(position).id == null) {
                    fragment.genderParam = null;
                } else if (!fragment.itemAdapter.getFilterGroup().items.get(position).id.equals(fragment.genderParam)) {
                    fragment.genderParam = fragment.itemAdapter.getFilterGroup().items.get(position).id;
                }
                shouldRefresh = true;
                break;
            case 1:
                if (fragment.itemAdapter.getFilterGroup().items.get(position).id == null) {
                    fragment.serverParam = null;
                } else if (!fragment.itemAdapter.getFilterGroup().items.get(position).id.equals(fragment.serverParam)) {
                    fragment.serverParam = fragment.itemAdapter.getFilterGroup().items.get(position).id;
                }
                shouldRefresh = true;
                break;
            case 2:
                if (fragment.itemAdapter.getFilterGroup().items.get(position).id == null) {
                    fragment.cityParam = null;
                } else if (!fragment.itemAdapter.getFilterGroup().items.get(position).id.equals(fragment.cityParam)) {
                    fragment.cityParam = fragment.itemAdapter.getFilterGroup().items.get(position).id;
                }
                shouldRefresh = true;
                break;
        }
        // The highlight is stored on the group, so the list shows the choice when it is opened
        // again.
        fragment.itemAdapter.getFilterGroup().index = position;
        fragment.itemAdapter.notifyDataSetChanged();
        if (shouldRefresh) {
            fragment.refreshLayout.setRefreshing(true);
            // The page goes back to 1 so that DatePageCallback replaces the list rather than
            // appending to it.
            fragment.pageNo = 1;
            ServerApi.listAppointments(fragment.pageNo, fragment.genderParam, fragment.cityParam, fragment.serverParam, fragment.dataCallback);
        }
    }
}
