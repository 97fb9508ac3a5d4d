// Stand-in for the EaseUI chat kit (not served by any registry): posts an Android notification
// for a new message unless that message's chat screen is showing. Tapping it starts the intent
// from the app's provider; the sound follows the app's settings provider.
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;

public class EaseNotifier {
    private final Context context;
    private EaseNotificationIntentProvider intentProvider;
    private volatile String showingChat;

    public interface EaseNotificationIntentProvider {
        Intent getLaunchIntent(EMMessage message);
    }

    public EaseNotifier(Context context) {
        this.context = context;
    }

    public void setNotificationIntentProvider(EaseNotificationIntentProvider provider) {
        intentProvider = provider;
    }

    /** The conversation whose chat screen is showing, or null. */
    public void setShowingChat(String conversationId) {
        showingChat = conversationId;
    }

    public void onNewMessage(EMMessage message) {
        // Unlike the EaseUI kit's notifier, which also asks the settings provider whether to
        // notify at all and whether to vibrate, this stub asks it only about sound, and posts
        // whenever the message's chat screen is not showing.
        boolean group = message.getChatType() != EMMessage.ChatType.Chat;
        String chatId = group ? message.getTo() : message.getFrom();
        if (chatId.equalsIgnoreCase(showingChat)) {
            return;
        }
        EaseUI.EaseSettingsProvider settings = EaseUI.getInstance().getSettingsProvider();
        boolean sound = settings == null || settings.isMsgSoundAllowed(message);
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            String channel = sound ? "chat" : "chat_silent";
            manager.createNotificationChannel(new NotificationChannel(channel, channel, sound
                    ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, channel);
        } else {
            builder = new Notification.Builder(context);
            if (sound) {
                builder.setDefaults(Notification.DEFAULT_SOUND);
            }
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(EaseUI.getInstance().showProfile(group, chatId, null, null))
                .setContentText(message.getText())
                .setWhen(message.getMsgTime())
                .setAutoCancel(true);
        if (intentProvider != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT
                    | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(PendingIntent.getActivity(context, chatId.hashCode(),
                    intentProvider.getLaunchIntent(message), flags));
        }
        manager.notify(chatId.hashCode(), builder.build());
    }
}
