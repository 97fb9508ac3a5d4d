// Stand-in for the Hyphenate chat SDK, which no registry serves: a text message. The sender is set
// when the chat manager sends it; user names are kept lower-case.
package com.hyphenate.chat;

import java.util.Locale;

public class EMMessage {
    public enum ChatType { Chat, GroupChat, ChatRoom }

    private final ChatType chatType;
    private final String to;
    private final String text;
    private final long msgTime = System.currentTimeMillis();
    String from;

    /**
     * The Hyphenate SDK builds text messages with createTxtSendMessage rather than a constructor
     * like this one.
     */
    public EMMessage(ChatType chatType, String to, String text) {
        this.chatType = chatType;
        this.to = chatType == ChatType.Chat ? to.toLowerCase(Locale.ROOT) : to;
        this.text = text;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
