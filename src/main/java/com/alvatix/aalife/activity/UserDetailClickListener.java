/*
 * Opens DateDetailActivity for the User fixed at construction, unlike the owner listener, which
 * reads activeObj at click time.
 */
package com.alvatix.aalife.activity;

import android.view.View;

import com.alvatix.aalife.model.User;

/**
 * 进入人员详情监听
 *
 */
class UserDetailClickListener implements View.OnClickListener {
    final ActiveDetailActivity activity;
    final User user;

    UserDetailClickListener(ActiveDetailActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        ///进入用户详情
        DateDetailActivity.startWithUser(activity, user);
    }
}
