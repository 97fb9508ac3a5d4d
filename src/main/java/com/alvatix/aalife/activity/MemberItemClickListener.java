/*
 * Opens the detail page for the member tapped in ChatGroupManagerActivity's list.
 */
package com.alvatix.aalife.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alvatix.aalife.model.User;

import java.util.List;

class MemberItemClickListener implements AdapterView.OnItemClickListener {
    final ChatGroupManagerActivity activity;
    /**
     * Raw list: each element is cast to User on click, so any other type throws
     * ClassCastException, and position must follow the adapter's order.
     */
    final List members;

    MemberItemClickListener(final ChatGroupManagerActivity activity, List members) {
        this.activity = activity;
        this.members = members;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DateDetailActivity.startWithUser(activity, (User) (members.get(position)));
    }
}
