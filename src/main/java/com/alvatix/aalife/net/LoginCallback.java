/*
 * Reacts to the chat server login result. On success it loads cached groups and conversations and
 * then wires profile lookup and message listening through ChatHelper; on failure it only logs.
 */
package com.alvatix.aalife.net;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

final class LoginCallback implements EMCallBack {
    @Override
    public void onSuccess() {
        // ** manually load all local groups and conversation
        EMClient.getInstance().groupManager().loadAllGroups();
        // Loading happens before the listener is registered, so local conversations are in memory
        // when new messages are delivered.
        EMClient.getInstance().chatManager().loadAllConversations();
        ChatHelper.initUserProfileProvider();
        ChatHelper.registerMessageListener();
        Log.d("chat", "登录聊天服务器成功！");
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onError(int code, String error) {
        Log.d("chat", "登录聊天服务器失败！");
    }
}
