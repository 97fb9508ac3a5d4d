/*
 * Opens the member's detail page when a ranking row's avatar is tapped, passing the member and its
 * id. TopListAdapter attaches it only when the member is non-null.
 */
package com.alvatix.aalife.adapter;

import android.view.View;

import com.alvatix.aalife.activity.DateDetailActivity;
import com.alvatix.aalife.model.TopObj;

class TopItemClickListener implements View.OnClickListener {
    final TopListAdapter adapter;
    final TopObj item;

    TopItemClickListener(TopListAdapter adapter, TopObj topObj) {
        this.adapter = adapter;
        this.item = topObj;
    }

    @Override
    public void onClick(View v) {
        DateDetailActivity.startWithUserAndId(adapter.context, item.member, item.member.id);
    }
}
