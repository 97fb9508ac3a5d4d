/*
 * Handles the member detail response that UserProfileProvider requests for unknown users. It fills
 * the avatar and nickname views that were passed in when the lookup started.
 */
package com.alvatix.aalife.net;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.model.User;
import com.alvatix.aalife.model.res.UserInfoResponse;

class UserInfoCallback implements TextInputCallback {
    final UserProfileProvider profileProvider;
    final ImageView avatarView;
    final TextView nameView;

    UserInfoCallback(UserProfileProvider profileProvider, ImageView avatarView, TextView nameView) {
        this.profileProvider = profileProvider;
        this.avatarView = avatarView;
        this.nameView = nameView;
    }

    @Override
    public void onTextEntered(String text) {
        UserInfoResponse res = JSON.parseObject(text, UserInfoResponse.class);
        // Nothing is updated unless the response parses and reports success.
        if (res != null && res.isSuccess()) {
            User user = res.data;
            // Either view may be null; getGroup, for instance, passes no name view.
            if (avatarView != null) {
                ImageUtils.showAvatar(avatarView.getContext(), user.getHeadUrl(), avatarView);
            }
            if (nameView != null) {
                nameView.setText(user.getNickname());
            }
        }
    }
}
