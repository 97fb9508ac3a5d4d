/*
 * Opens the login screen from the fragment's host activity.
 */
package com.alvatix.aalife.fragment;

import android.content.Intent;
import android.view.View;

import com.alvatix.aalife.activity.LoginActivity;

class LoginClickListener implements View.OnClickListener {
    final ActiveFragment fragment;

    LoginClickListener(ActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
    }
}
