/*
 * Application subclass run at process start: it publishes itself as the static appContext used for
 * toasts, records the default display size into ScreenSize, and initialises JPush and the
 * Hyphenate EaseUI chat library.
 */
package com.alvatix.aalife.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.alvatix.aalife.net.ChatHelper;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;

public class App extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so later code, including the callbacks, can use appContext.
        appContext = this;

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // If no WindowManager is returned, the ScreenSize fields keep their value of 0.
        if (wm != null) {
            Display dis = wm.getDefaultDisplay();
            ScreenSize.screenWidth = dis.getWidth();
            ScreenSize.screenHeight = dis.getHeight();
        }

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        //初始化环信
        try {
            // Chat setup is wrapped so any exception is logged under tag ww and startup continues;
            // invitations are not auto-accepted.
            EMOptions emOptions = new EMOptions();
            emOptions.setAcceptInvitationAlways(false);
            ///初始化
            EaseUI.getInstance().init(getApplicationContext(), emOptions);
            ChatHelper.initNotificationIntent();
        } catch (Exception e) {
            Log.e("ww", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
    }
}
