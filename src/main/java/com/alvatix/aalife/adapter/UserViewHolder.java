/*
 * Holds the avatar image and the nickname text of one user row, so a reused row does not need
 * findViewById again.
 */
package com.alvatix.aalife.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class UserViewHolder {
    final UserListAdapter adapter;

    UserViewHolder(UserListAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView headImage;
    TextView nameText;
}
