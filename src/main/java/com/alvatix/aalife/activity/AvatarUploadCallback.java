/*
 * Finishes the registration profile step after the avatar upload: it submits the name, birthday,
 * sex code and picture id through modifyMemberInfo, and registCallback receives the result. A null
 * image still submits the profile, with an empty picture id. Only a failed upload stops the
 * submission and shows a toast instead.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.app.App;
import com.alvatix.aalife.callback.ImageUploadListener;
import com.alvatix.aalife.model.Image;

class AvatarUploadCallback implements ImageUploadListener {
    final Regist2PersonInfoActivity activity;
    final String sexCode;

    AvatarUploadCallback(Regist2PersonInfoActivity regist2PersonInfoActivity, String sexCode) {
        activity = regist2PersonInfoActivity;
        this.sexCode = sexCode;
    }

    @Override
    public void onImageUploaded(Image image) {
        if (image != null) {
            ServerApi.modifyMemberInfo(activity, activity.nameEdit.getText().toString(), activity.birthday, sexCode,
                    image.pictureId, activity.registCallback);
            // The cached user's portrait URL is updated only while a user is logged in, so a
            // missing current user is skipped.
            if (AccountManager.getInstance().getCurrentUser() != null) {
                AccountManager.getInstance().getCurrentUser().portraitUrl = image.url;
            }
        } else {
            ServerApi.modifyMemberInfo(activity, activity.nameEdit.getText().toString(), activity.birthday, sexCode,
                    "", activity.registCallback);
        }
    }

    @Override
    public void onImageUploadFailed(String message) {
        ToastUtil.show(App.appContext, "头像上传失败");
    }
}
