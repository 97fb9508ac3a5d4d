/*
 * Receives the server's reply to a password change started by PasswdEditClickListener, and reaches
 * the activity's views through that owner.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.net.JsonResponseHandler;

class PasswdChangeCallback extends JsonResponseHandler<BaseResponse>{
    final PasswdEditClickListener owner;

    PasswdChangeCallback(PasswdEditClickListener passwdEditClickListener) {
        owner = passwdEditClickListener;
    }

    @Override
    protected void onSuccess(BaseResponse response) {
        owner.activity.hideProgress();
        // The repeated password is stored; it equals the new one because the click listener
        // checked that they match before sending. The screen then closes.
        if(response.isSuccess()){
            ToastUtil.showToast(owner.activity, "保存成功");
            AccountManager.getInstance().savePassword(owner.activity.repeatPasswordInput.getText().toString());
            owner.activity.finish();
        }else{
            ToastUtil.showToast(owner.activity, response.message);
        }
    }

    /**
     * This path hides progress and shows the server message, but it saves nothing and keeps the
     * screen open.
     */
    @Override
    protected void onResponse(BaseResponse response) {
        owner.activity.hideProgress();
        ToastUtil.showToast(owner.activity, response.message);
    }
}
