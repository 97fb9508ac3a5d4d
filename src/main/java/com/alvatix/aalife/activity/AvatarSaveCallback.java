/*
 * Handles the server reply to registering an uploaded avatar picture. It hides the progress
 * indicator, and on success it posts an ImageUpdateRunnable to the UI thread so the image shows on
 * the profile screen. The other reply path, onResponse, only hides progress and toasts the server
 * message.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.model.Image;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

class AvatarSaveCallback extends JsonResponseHandler<BaseResponse> {
    final ProfileAvatarUploadCallback callback;
    final Image image;

    AvatarSaveCallback(ProfileAvatarUploadCallback profileAvatarUploadCallback, Image image) {
        this.callback = profileAvatarUploadCallback;
        this.image = image;
    }

    @Override
    protected void onData(BaseResponse response) {
        callback.activity.hideProgress();
        if (response.isSuccess()) {
            callback.activity.runOnUiThread(new ImageUpdateRunnable(callback.activity, image));
        }
    }

    @Override
    protected void onResponse(BaseResponse response) {
        callback.activity.hideProgress();
        ToastUtil.show(callback.activity, response.message);
    }
}
