/*
 * Opens the detail screen for a tapped search result, passing its id as the extra id; taps on null
 * or non-ActiveObj items are ignored.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;

import com.alvatix.aalife.adapter.OnItemDataClickListener;
import com.alvatix.aalife.model.ActiveObj;

class SearchItemClickListener implements OnItemDataClickListener {
    final SearchActiveActivity activity;

    SearchItemClickListener(SearchActiveActivity searchActiveActivity) {
        this.activity = searchActiveActivity;
    }

    @Override
    public void onItemClick(int position, Object item) {
        if (item != null && item instanceof ActiveObj) {
            Intent intent = new Intent(activity, ActiveDetailActivity.class);
            intent.putExtra("id", ((ActiveObj) item).id);
            activity.startActivity(intent);
        }
    }
}
