/*
 * Handles the reply to registering an uploaded portrait picture. On success it records the image
 * URL on the draft user and posts an ImageUpdateRunnable to the UI thread to display the image.
 * onResponse hides progress and shows the server message.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.model.Image;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

class PortraitSaveCallback extends JsonResponseHandler<BaseResponse> {
    final PortraitUploadCallback callback;
    final Image image;

    PortraitSaveCallback(PortraitUploadCallback portraitUploadCallback, Image image) {
        this.callback = portraitUploadCallback;
        this.image = image;
    }

    @Override
    protected void onData(BaseResponse response) {
        // Progress is hidden on every reply before the result is checked.
        callback.activity.hideProgress();
        // The draft portrait URL changes only when the server takes the picture.
        if (response.isSuccess()) {
            callback.activity.draftUser.portraitUrl = image.url;
            callback.activity.runOnUiThread(new ImageUpdateRunnable(callback.activity, image));
        }
    }

    @Override
    protected void onResponse(BaseResponse response) {
        callback.activity.hideProgress();
        ToastUtil.show(callback.activity, response.message);
    }
}
