/*
 * Receives the result of leaving the chat server and only writes a debug line under the tag chat,
 * for success or failure; progress is ignored.
 */
package com.alvatix.aalife.net;

import android.util.Log;

import com.hyphenate.EMCallBack;

final class LogoutCallback implements EMCallBack {
    @Override
    public void onSuccess() {
        Log.d("chat", "退出聊天服务器成功！");
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onError(int code, String error) {
        Log.d("chat", "退出聊天服务器失败！");
    }
}
