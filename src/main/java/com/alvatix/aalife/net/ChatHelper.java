/*
 * Static entry points for the chat SDK session and its UI. A login success callback loads local
 * groups and conversations, then installs the user profile provider and the message listener. The
 * sound-or-silent choice is saved under the preference key "chat_voice_switch", which defaults to
 * true, and is applied by swapping the settings provider on EaseUI. Notification taps are routed
 * through ChatIntentProvider.
 */
package com.alvatix.aalife.net;

import android.content.Context;

import com.elsato.yb.util.PreferenceUtil;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.controller.EaseUI;

public class ChatHelper {

    /**
     * One shared listener instance, so that unregisterMessageListener removes exactly the object
     * that registerMessageListener added.
     */
    private static EMMessageListener messageListener = new ChatMessageListener();

    /**
     * 注销
     */
    public static void logout() {
        EMClient.getInstance().logout(false, new LogoutCallback());
    }

    /**
     * 消息声音开关
     *
     * @param context 上下文
     */
    public static void applyVoiceSwitch(Context context) {
        // This reads the stored switch, which is true when never set, and reapplies it to EaseUI;
        // it suits startup, because the settings provider is not persisted by the SDK calls shown
        // here.
        boolean voiceSwitchOn = (boolean) PreferenceUtil.get(context, "chat_voice_switch", true);
        if (voiceSwitchOn) {
            //声音提示有新消息
            ChatHelper.useVoiceSettings();
        } else {
            //静默消息
            ChatHelper.useSilentSettings();
        }
    }

    /**
     * 设置消息开关
     *
     * @param context 上下文
     * @param on   声音开关
     */
    public static void setVoiceSwitch(Context context, boolean on) {
        // The value is stored first and the provider is then swapped right away, so the current
        // session and later applyVoiceSwitch calls agree.
        PreferenceUtil.put(context, "chat_voice_switch", on);
        if (on) {
            //声音提示有新消息
            ChatHelper.useVoiceSettings();
        } else {
            //静默消息
            ChatHelper.useSilentSettings();
        }
    }

    /**
     * 初始化用户信息
     */
    public static void initUserProfileProvider() {
        EaseUI easeUI = EaseUI.getInstance();
        // The provider is installed only once; repeated logins keep the existing instance instead
        // of replacing it.
        if (easeUI.getUserProfileProvider() == null) {
            easeUI.setUserProfileProvider(new UserProfileProvider());
        }
    }

    /**
     * 消息提示开关
     *
     * @param context 上下文
     * @return 开关状态
     */
    public static boolean isVoiceSwitchOn(Context context) {
        return (boolean) PreferenceUtil.get(context, "chat_voice_switch", true);
    }

    public static void useVoiceSettings() {
        EaseUI.getInstance().setSettingsProvider(new VoiceSettingsProvider());
    }

    /**
     * 静默消息
     */
    public static void useSilentSettings() {
        EaseUI.getInstance().setSettingsProvider(new SilentSettingsProvider());
    }

    public static void registerMessageListener() {
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    public static void unregisterMessageListener() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    public static void initNotificationIntent() {
        EaseUI.getInstance().getNotifier()
                .setNotificationIntentProvider(new ChatIntentProvider());
    }

    /**
     * The same id is passed as both the first and second login argument; on success LoginCallback
     * finishes the setup.
     */
    public static void login(final String userId) {
        // call login method
        EMClient.getInstance().login(userId, userId, new LoginCallback());
    }
}
