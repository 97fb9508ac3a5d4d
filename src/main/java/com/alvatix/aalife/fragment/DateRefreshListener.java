/*
 * Pull-to-refresh on the date list: it reloads page 1 with the current filters, so the callback
 * replaces the list.
 */
package com.alvatix.aalife.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.alvatix.aalife.account.ServerApi;

class DateRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DateFragment fragment;

    DateRefreshListener(DateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageNo = 1;
        ServerApi.listAppointments(fragment.pageNo, fragment.genderParam, fragment.cityParam, fragment.serverParam, fragment.dataCallback);
    }
}
