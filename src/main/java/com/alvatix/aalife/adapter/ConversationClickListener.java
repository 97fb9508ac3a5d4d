/*
 * Opens a chat screen when a row in the conversation list is tapped. The launch method depends on
 * the conversation type, and the host activity comes from the pager adapter that created this
 * listener.
 */
package com.alvatix.aalife.adapter;

import com.alvatix.aalife.activity.ChatActivity;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment.EaseConversationListItemClickListener;

class ConversationClickListener implements EaseConversationListItemClickListener {
    final MessagePagerAdapter adapter;

    ConversationClickListener(MessagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onListItemClicked(EMConversation conversation) {
        // Only one-to-one and group conversations open a screen; any other type does nothing.
        if (conversation.getType() == EMConversation.EMConversationType.Chat) {
            ChatActivity.startChat(adapter.activity, conversation.getUserName());
        } else if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            ChatActivity.startActiveChat(adapter.activity, "", conversation.getUserName());
        }
    }
}
