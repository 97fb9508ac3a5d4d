/*
 * Applies the choice from the activity type dialog. Index 0 and 1 select the two friend types, and
 * 2 and 3 select the VIP types when the login info lists the VIP permission. The result is copied
 * into the shared form, and setupByType rebuilds the screen.
 */
package com.alvatix.aalife.activity;

import android.content.DialogInterface;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.app.App;
import com.alvatix.aalife.account.AccountManager;

class PublishTypeDialogListener implements android.content.DialogInterface.OnClickListener{
    final PublishActiveFirstActivity activity;

    PublishTypeDialogListener(PublishActiveFirstActivity instance) {
        activity = instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A user without VIP keeps the activeType set before, and that value is still written to
        // the form below.
        if(which == 2 || which == 3){
            // VIP types require the VIP permission
            if(AccountManager.getInstance().getLoginInfo(activity).permission.contains("VIP")){
                activity.activeType = which == 2 ? "VIPAA" : "VIPAB";
            }else{
                ToastUtil.showToast(App.appContext, "对不起您还不是VIP");
            }
        }else if(which == 0){
            activity.activeType = "FRIMY";
        }else if(which == 1){
            activity.activeType = "FRIAA";
        }
        ActiveBaseFragment.activityForm.type = activity.activeType;
        activity.setupByType();
    }
}
