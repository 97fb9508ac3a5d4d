/*
 * Opens the screen for publishing a new date.
 */
package com.alvatix.aalife.fragment;

import android.content.Intent;
import android.view.View;

import com.alvatix.aalife.activity.PublishDateActivity;

class PublishDateClickListener implements View.OnClickListener {
    final DateFragment fragment;

    PublishDateClickListener(DateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), PublishDateActivity.class));
    }
}
