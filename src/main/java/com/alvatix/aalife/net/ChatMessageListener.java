/*
 * Passes every message of a received batch to the EaseUI notifier, one by one in the order the
 * batch lists them.
 */
package com.alvatix.aalife.net;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;

import java.util.List;

/**
 * Registered while no chat screen is open: each new message is posted as a notification.
 */
final class ChatMessageListener implements EMMessageListener {
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            EaseUI.getInstance().getNotifier().onNewMessage(message);
        }
    }
}
