/*
 * Supplies EaseUI with user and group display data taken from app caches. Lookups return at once
 * with whatever is cached. A user missing from the cache triggers a server request whose
 * UserInfoCallback later fills the given views directly, without updating the returned object.
 */
package com.alvatix.aalife.net;

import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.model.ActiveObj;
import com.alvatix.aalife.model.User;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.controller.EaseUI.EaseUserProfileProvider;
import com.hyphenate.easeui.domain.EaseGroup;
import com.hyphenate.easeui.domain.EaseUser;

final class UserProfileProvider implements EaseUserProfileProvider {

    public UserProfileProvider() {

    }

    @Override
    public EaseGroup getGroup(String groupId, ImageView avatarView, TextView nameView) {
        EaseGroup group = new EaseGroup(groupId);
        // For groups found in the activity cache, only the owner's head image is used and no
        // nickname is set.
        ActiveObj activeObj = ActiveBaseFragment.activeCache.get(groupId);
        if (activeObj != null) {
            if (activeObj.owner != null) {
                group.setAvatar(activeObj.owner.getHeadUrl());
            }
        } else {
            EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(groupId);
            if (emGroup != null) {
                // set avatar
                EaseUser user = getUser(emGroup.getOwner(), avatarView, null);
                if (user != null) {
                    group.setAvatar(user.getAvatar());
                }
                group.setNick(emGroup.getDescription());
            }
        }
        return group;
    }

    @Override
    public EaseUser getUser(String username, ImageView avatarView, TextView nameView) {
        EaseUser easeUser = new EaseUser(username);
        // Cache keys are upper-case ids, so the username is normalised before lookup.
        String id = username.toUpperCase();
        User user = ActiveBaseFragment.userCache.get(id);

        if (AccountManager.getInstance().getCurrentUser() != null &&
                AccountManager.getInstance().getCurrentUser().id.equals(id)) {
            user = AccountManager.getInstance().getCurrentUser();
        }
        if (user != null) {
            easeUser.setAvatar(user.getHeadUrl());
            easeUser.setNick(user.getNickname());
        } else {
            // With no local data, the returned EaseUser has only its username; the display is
            // completed asynchronously through the views.
            ServerApi.getMemberDetail(new UserInfoCallback(this, avatarView, nameView), id);
        }
        return easeUser;
    }
}
