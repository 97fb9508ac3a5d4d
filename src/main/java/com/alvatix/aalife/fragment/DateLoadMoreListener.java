/*
 * Loads the next page of appointments with the current filters when the list asks for more.
 */
package com.alvatix.aalife.fragment;

import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.callback2.IntCallback;

class DateLoadMoreListener implements IntCallback {
    final DateFragment fragment;

    DateLoadMoreListener(DateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int value) {
        fragment.refreshLayout.setRefreshing(true);
        fragment.beautyAdapter.setLoading(true);
        // pageNo is raised before the request, so DatePageCallback sees a page above 1 and appends
        // the rows. The value passed in is ignored.
        fragment.pageNo += 1;
        ServerApi.listAppointments(fragment.pageNo, fragment.genderParam, fragment.cityParam, fragment.serverParam, fragment.dataCallback);
    }
}
