/*
 * The profile button: it sends signed-out users to login and signed-in users to their profile
 * screen.
 */
package com.alvatix.aalife.fragment;

import android.content.Intent;
import android.view.View;

import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.activity.LoginActivity;
import com.alvatix.aalife.activity.UserProfileActivity;

class ProfileClickListener implements View.OnClickListener {
    final ActiveFragment fragment;

    ProfileClickListener(ActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AccountManager.getInstance().getCurrentUser() == null) {
            fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
            // The return keeps a signed-out user from also reaching the profile screen.
            return;
        }
        UserProfileActivity.start(fragment.getActivity());
    }
}
