/*
 * Checks the password form before a change request is sent. The old, new and repeated passwords
 * must be non-empty and the two new ones must match, and each failure shows its own toast.
 */
package com.alvatix.aalife.activity;

import android.text.TextUtils;
import android.view.View;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.account.ServerApi;

class PasswdEditClickListener implements View.OnClickListener{
    final PasswdEditActivity activity;

    PasswdEditClickListener(PasswdEditActivity instance) {
        activity = instance;
    }

    @Override
    public void onClick(View v) {
        // The checks run in order and stop at the first failure, so one tap shows at most one
        // message.
        if(TextUtils.isEmpty(activity.oldPasswordInput.getText())){
            ToastUtil.showToast(activity, "请输入原密码");
        }else if(TextUtils.isEmpty(activity.newPasswordInput.getText())){
            ToastUtil.showToast(activity, "请输入新密码");
        }else if(TextUtils.isEmpty(activity.repeatPasswordInput.getText())){
            ToastUtil.showToast(activity, "请重复新密码");
        }else if(!TextUtils.equals(activity.repeatPasswordInput.getText(),  activity.newPasswordInput.getText())){
            ToastUtil.showToast(activity, "两次输入的新密码不一致");
        }else{
            // Progress is shown here and hidden by PasswdChangeCallback when the server answers.
            activity.showProgress();
            // Passing this listener lets the callback reach the activity's fields when the reply
            // arrives.
            ServerApi.modifyPassword(activity, activity.oldPasswordInput.getText().toString(), activity.newPasswordInput.getText().toString(), new PasswdChangeCallback(this));
        }
    }
}
