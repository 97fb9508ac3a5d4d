/*
 * Handles a pick in the activity screen's side drawer. It stores the chosen server type, closes
 * the drawer and requests the first page of activities, showing the loading dialog meanwhile.
 */
package com.alvatix.aalife.fragment;

import android.view.Gravity;
import android.view.View;

import com.alvatix.aalife.account.CityRepository;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.adapter.OnItemViewClickListener;

class FilterSelectListener implements OnItemViewClickListener {
    final ActiveFragment fragment;

    FilterSelectListener(ActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View v) {
        // The repository keeps the choice by list position, so the drawer's order must match the
        // repository's type order.
        CityRepository.getInstance().selectServerTypeId(position);
        // Paging is turned back on because the list is about to start again from page 1.
        fragment.activeAdapter.setHasMore(true);
        fragment.needReload = true;
        fragment.drawerLayout.closeDrawer(Gravity.LEFT);
        ServerApi.listActivities(fragment.activeCallback, 1, "");
        fragment.showLoading();
    }
}
