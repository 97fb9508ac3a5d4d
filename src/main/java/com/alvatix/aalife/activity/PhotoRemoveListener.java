package com.alvatix.aalife.activity;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.callback.ImageUploadListener;
import com.alvatix.aalife.model.Image;

class PhotoRemoveListener implements ImageUploadListener {
    final DateVipChooseActivity activity;

    PhotoRemoveListener(DateVipChooseActivity context) {
        this.activity = context;
    }

    /**
     * After the upload, registers the picture id with the user through addPicture.
     */
    @Override
    public void onImageUploaded(Image image) {
        ServerApi.addPicture(activity, image.pictureId, new PhotoRemoveCallback(this, image));
    }

    /**
     * On upload failure, ends progress and shows the given message.
     */
    @Override
    public void onImageUploadFailed(String message) {
        activity.hideProgress();
        ToastUtil.show(activity, message);
    }

}
