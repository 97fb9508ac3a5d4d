/*
 * Starts the system camera so that it writes a photo into a new file under the app's external
 * cache directory. The directory and the target path are kept in static fields of
 * ActiveBaseFragment, so they remain available after this listener returns.
 */
package com.alvatix.aalife.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.ActiveBaseFragment;

import java.io.File;
import java.io.IOException;

class TakePhotoListener implements View.OnClickListener {
    final PhotoDialog photoPickView;

    TakePhotoListener(PhotoDialog photoPickView) {
        this.photoPickView = photoPickView;
    }

    @Override
    public void onClick(View v) {
        // The directory is resolved once and cached statically. When no external cache directory
        // exists, a toast is shown and no camera is started.
        if (TextUtils.isEmpty(ActiveBaseFragment.photoDir)) {
            ActiveBaseFragment.photoDir = photoPickView.getExternalCachePath(photoPickView.getContext());
            if (TextUtils.isEmpty(ActiveBaseFragment.photoDir)) {
                ToastUtil.show(photoPickView.getContext(), "请挂载外部存储设备");
                return;
            }
        }

//利用系统自带的相机应用:拍照
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        String name = System.currentTimeMillis() + "";
        // For example, directory /cache and name 12345 give /cache/12345.jpg.
        ActiveBaseFragment.cameraPhotoPath = ActiveBaseFragment.photoDir + File.separator + name + ".jpg";

        File file = new File(ActiveBaseFragment.cameraPhotoPath);
        try {
            // The camera starts, with request code 1, only when a new file was created. The
            // context must be an Activity for the cast to succeed.
            if (file.createNewFile()) {
                Uri uri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                ((Activity) photoPickView.getContext()).startActivityForResult(intent, 1);
            }
        } catch (IOException e) {
            ToastUtil.show(photoPickView.getContext(), "请挂载外部存储设备");
        }
    }
}
