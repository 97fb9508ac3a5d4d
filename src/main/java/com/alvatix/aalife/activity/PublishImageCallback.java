/*
 * Runs the upload-then-submit step of publishing. After the image uploads, its pictureId goes into
 * the static form shared through ActiveBaseFragment and the activity is submitted.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.app.App;
import com.alvatix.aalife.model.Image;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.callback.ImageUploadListener;

class PublishImageCallback implements ImageUploadListener{

    final PublishActiveSecondActivity activity;

    PublishImageCallback(PublishActiveSecondActivity instance) {
        activity = instance;
    }

    @Override
    public void onImageUploaded(Image image) {
        ActiveBaseFragment.activityForm.pictureId = image.pictureId;
        // Progress stays visible here; PublishImageUploadCallback hides it when the submit reply
        // arrives.
        ServerApi.submitActivity(new PublishImageUploadCallback(this));
    }

    @Override
    public void onImageUploadFailed(String msg) {
        activity.hideProgress();
        // After a failed upload nothing is submitted; only the message is shown.
        ToastUtil.showToast(App.appContext, "图片上传失败：" + msg);
    }
}
