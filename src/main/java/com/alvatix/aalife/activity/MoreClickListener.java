/*
 * Handles taps on the settings screen by comparing the clicked view with the activity's
 * exitButton, updateView and clearCacheView fields. Logging out clears the account, posts a
 * selected UserWrapper with no user on the EventBus, logs out of chat and opens the login screen.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;
import android.view.View;

import com.elsato.yb.dialog.MessageDialog;
import com.elsato.yb.util.PreferenceUtil;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.bean.UserWrapper;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.net.ChatHelper;

import de.greenrobot.event.EventBus;

class MoreClickListener implements View.OnClickListener{
    final MoreActivity activity;

    MoreClickListener(MoreActivity instance) {
        activity = instance;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference, so a view not held in one of these three fields does
        // nothing.
        if(v == activity.exitButton){
            //log out
            AccountManager.getInstance().logout();
            UserWrapper wrapper = new UserWrapper(null);
            // Marked selected, so EventBus subscribers receive a selected wrapper whose user is
            // null.
            wrapper.selected = true;
            ToastUtil.showToast(activity, "已退出");
            EventBus.getDefault().post(wrapper);
            ChatHelper.logout();
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            // Finishing removes the settings screen, so pressing back after logout does not return
            // to it.
            activity.finish();
        }else if(v == activity.updateView){
            MessageDialog.show(activity, "当前已是最新版本");
        }else if(v == activity.clearCacheView){
            //do clear cache
            PreferenceUtil.put(activity, "clear_cache", System.currentTimeMillis());
            MessageDialog.show(activity, "清除缓存成功！");
            // Only the shown size is reset; the other effect is the time stored under
            // "clear_cache".
            activity.cacheText.setText("0 M");
        }
    }
}
