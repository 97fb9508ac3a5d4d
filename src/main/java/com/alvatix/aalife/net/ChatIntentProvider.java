/*
 * Builds the Intent that opens ChatActivity when a chat notification is tapped. It encodes the
 * conversation kind as the integer extra "chatType": 1 for single chat, 2 for group, 3 for any
 * other type. It also sets the conversation id as "userId".
 */
package com.alvatix.aalife.net;

import android.content.Intent;

import com.alvatix.aalife.activity.ChatActivity;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.ChatType;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.model.EaseNotifier;

final class ChatIntentProvider implements EaseNotifier.EaseNotificationIntentProvider {
    @Override
    public Intent getLaunchIntent(EMMessage message) {
        Intent intent = new Intent(EaseUI.getInstance().getContext(), ChatActivity.class);
        // The context comes from EaseUI rather than from an Activity, and starting an activity
        // from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ChatType chatType = message.getChatType();
        if (chatType == ChatType.Chat) { // single chat message
            intent.putExtra("chatType", 1);
            // In a one-to-one chat the conversation is keyed by the other party, who is the sender
            // of the incoming message.
            intent.putExtra("userId", message.getFrom());
        } else { // group or chat room message
            // For group and room messages the recipient field holds the group or room id, so that
            // value becomes the conversation key.
            intent.putExtra("userId", message.getTo());
            if (chatType == ChatType.GroupChat) {
                intent.putExtra("chatType", 2);
            } else {
                intent.putExtra("chatType", 3);
            }

        }
        return intent;
    }
}
