/*
 * Receives the outcome of a picture upload on DateVipChooseActivity. On success it calls
 * addPicture with a PictureAddCallback that holds this listener and the image, so the reply
 * reaches the activity through this listener.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.callback.ImageUploadListener;
import com.alvatix.aalife.model.Image;

class PictureAddListener implements ImageUploadListener {
    final DateVipChooseActivity activity;

    PictureAddListener(DateVipChooseActivity context) {
        this.activity = context;
    }

    /**
     * After the upload, registers the uploaded picture id with the user through addPicture.
     */
    @Override
    public void onImageUploaded(Image image) {
        ServerApi.addPicture(activity, image.pictureId, new PictureAddCallback(this, image));
    }

    /**
     * On upload failure, ends progress and shows the message as given.
     */
    @Override
    public void onImageUploadFailed(String message) {
        activity.hideProgress();
        ToastUtil.show(activity, message);
    }

}
