/*
 * Receives a finished upload on the profile screen and marks the profile as edited when the upload
 * targets the avatar. addPicture then registers the picture id, and AvatarSaveCallback shows the
 * image without touching the draft user. A failed upload hides progress and toasts the message.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.callback.ImageUploadListener;
import com.alvatix.aalife.model.Image;

class ProfileAvatarUploadCallback implements ImageUploadListener {
    final UserProfileActivity activity;

    ProfileAvatarUploadCallback(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }

    @Override
    public void onImageUploaded(Image image) {
        if (activity.avatarPending) {
            activity.edited = true;
        }
        ServerApi.addPicture(activity, image.pictureId, new AvatarSaveCallback(this, image));
    }

    @Override
    public void onImageUploadFailed(String message) {
        activity.hideProgress();
        ToastUtil.show(activity, message);
    }
}
