/*
 * Turns a tap on a row of the activities list into opening ActiveDetailActivity for that activity,
 * with its id passed as the id extra.
 */
package com.alvatix.aalife.fragment;

import android.content.Intent;

import com.alvatix.aalife.activity.ActiveDetailActivity;
import com.alvatix.aalife.adapter.OnItemDataClickListener;
import com.alvatix.aalife.model.ActiveObj;

class MyActiveItemClickListener implements OnItemDataClickListener {
    /**
     * The fragment supplies the context for the intent and starts the screen, so it must be
     * attached when a row is tapped.
     */
    final MyActiveListFragment owner;

    MyActiveItemClickListener(final MyActiveListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(int pos, Object data) {
        // Opens details only for ActiveObj items whose status is not "cancel"; null data, other
        // types and cancelled items are ignored.
        if (data != null && (data instanceof ActiveObj) && !"cancel".equals(((ActiveObj) data).status)) {
            Intent intent = new Intent(owner.getActivity(), ActiveDetailActivity.class);
            intent.putExtra("id", ((ActiveObj) data).id);
            owner.startActivity(intent);
        }
    }
}
