/*
 * Closes the search screen when its back control is clicked.
 */
package com.alvatix.aalife.activity;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
    final SearchActiveActivity activity;

    SearchBackClickListener(SearchActiveActivity searchActiveActivity) {
        this.activity = searchActiveActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
