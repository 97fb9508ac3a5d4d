/*
 * Handles the reply to saving profile edits. On success it commits the draft, resets the avatar
 * state, confirms with a toast and switches the screen back to view mode. Otherwise, and on
 * onResponse, it shows the server message.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

class ProfileUpdateCallback extends JsonResponseHandler<BaseResponse> {
    final UserProfileActivity activity;

    ProfileUpdateCallback(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }

    @Override
    protected void onData(BaseResponse response) {
        activity.hideProgress();
        if (response.isSuccess()) {
            activity.applyDraft();
            activity.resetAvatar();
            ToastUtil.show(activity, "修改成功");
            activity.mode = UserProfileActivity.MODE_VIEW;
            activity.setMode(activity.mode);
        } else {
            ToastUtil.show(activity, response.message);
        }
    }

    @Override
    protected void onResponse(BaseResponse response) {
        activity.hideProgress();
        ToastUtil.show(activity, response.message);
    }
}
