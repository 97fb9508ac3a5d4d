/*
 * Starts a new activity search: it trims the keyword, allows more pages again, requests page 1 of
 * the user's activities with that keyword and shows a searching message.
 */
package com.alvatix.aalife.activity;

import android.view.View;

import com.alvatix.aalife.account.ServerApi;

class SearchClickListener implements View.OnClickListener {
    final SearchActiveActivity activity;

    SearchClickListener(SearchActiveActivity searchActiveActivity) {
        this.activity = searchActiveActivity;
    }

    @Override
    public void onClick(View v) {
        String keyword = activity.searchEdit.getText().toString().trim();
        activity.activeAdapter.setHasMore(true);
        ServerApi.listMyActivities(activity.listener, 1, keyword);
        activity.showProgressMessage("搜索中");
    }
}
