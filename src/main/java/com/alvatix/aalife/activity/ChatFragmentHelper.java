/*
 * Connects EaseChatFragment callbacks to ChatActivity. Only two of them act: entering chat details
 * opens group management, and an avatar tap opens that user's detail page. The others are empty or
 * return defaults.
 */
package com.alvatix.aalife.activity;

import android.view.View;

import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.model.User;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

class ChatFragmentHelper implements EaseChatFragment.EaseChatFragmentHelper {
    final ChatActivity activity;

    ChatFragmentHelper(final ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {

    }

    @Override
    public void onEnterToChatDetails(String id) {
        // Only chatType 2 opens ChatGroupManagerActivity; any other chat type does nothing here.
        if (activity.chatType == 2) {
            ChatGroupManagerActivity.start(activity, id);
        }
    }

    @Override
    public void onAvatarClick(String username) {
        // The username is upper-cased to match the userCache keys. On a cache miss, user is null
        // and startWithUserAndId receives only the id.
        User user = ActiveBaseFragment.userCache.get(username.toUpperCase());
        DateDetailActivity.startWithUserAndId(activity, user, username.toUpperCase());
    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // False reports the bubble click as not handled here.
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {

    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // Null means no custom chat row provider is supplied.
        return null;
    }
}
