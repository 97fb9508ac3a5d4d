/*
 * Receives a finished picture upload on the profile screen. It marks the profile as edited when
 * the upload is for the avatar, then registers the picture id with the server through addPicture,
 * handing the image on to PortraitSaveCallback.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.callback.ImageUploadListener;
import com.alvatix.aalife.model.Image;

class PortraitUploadCallback implements ImageUploadListener {
    final UserProfileActivity activity;

    PortraitUploadCallback(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }

    @Override
    public void onImageUploaded(Image image) {
        if (activity.avatarPending) {
            activity.edited = true;
        }
        ServerApi.addPicture(activity, image.pictureId, new PortraitSaveCallback(this, image));
    }

    @Override
    public void onImageUploadFailed(String message) {
        activity.hideProgress();
        ToastUtil.show(activity, message);
    }
}
