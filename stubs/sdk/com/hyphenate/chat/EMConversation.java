// Stand-in for the Hyphenate chat SDK, which no registry serves: the messages one user has with a
// peer or a group, kept in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    private final String userName;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    private int unreadCount;

    EMConversation(String userName, EMConversationType type) {
        this.userName = userName;
        this.type = type;
    }

    synchronized void add(EMMessage message, boolean unread) {
        messages.add(message);
        if (unread) {
            unreadCount++;
        }
    }

    /** The peer's user name, or the group id. */
    public String getUserName() {
        return userName;
    }

    public EMConversationType getType() {
        return type;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        return unreadCount;
    }

    public synchronized void markAllMessagesAsRead() {
        unreadCount = 0;
    }
}
