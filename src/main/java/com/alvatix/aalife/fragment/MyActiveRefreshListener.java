/*
 * Answers the swipe-to-refresh gesture by requesting page 1 again; the shared list callback then
 * replaces the rows, unless the adapter is loading, and stops the spinner.
 */
package com.alvatix.aalife.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.elsato.yb.callback.ApiRequest;
import com.alvatix.aalife.net.FormParams;

class MyActiveRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyActiveListFragment owner;

    MyActiveRefreshListener(final MyActiveListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 from the same URL as initData; keep the category-to-URL rule identical in
        // all three places.
        okhttp3.FormBody.Builder formData = FormParams.addUserParams(null, owner.getActivity());
        formData = FormParams.addPageParams(formData, 1);
        String url;
        if (owner.category == 0) {
            url = "/scure/activity/list";
        } else {
            url = "/scure/activity/campaign";
        }
        // No spinner call is needed here, as the layout already shows it during the gesture; the
        // callback turns it off.
        new ApiRequest<>(owner.listCallback).path(
                url
        ).execute(formData.build());
    }
}
