/*
 * Adapts an OkHttp call to ImageUploadListener. A failed call, an unsuccessful HTTP status and a
 * reply not marked successful each map to an error message, and a successful reply maps to its
 * image. Each outcome is stored in fields and the object itself is posted as the Runnable, so run
 * reads whatever post last set.
 */
package com.alvatix.aalife.account;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alvatix.aalife.callback.ImageUploadListener;
import com.alvatix.aalife.model.Image;
import com.alvatix.aalife.model.res.ImageUpResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Turns an OkHttp upload response into ImageUploadListener calls on the main thread; a null
 * listener is skipped.
 */
public class ImageUploadCallback implements Callback, Runnable {
    ImageUploadListener callback;
    private Image image;
    private String error;

    public ImageUploadCallback(ImageUploadListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        post(null, "图片上传失败,网络异常");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Only an unsuccessful response is closed here; on success the body is consumed and closed
        // by string().
        if (response != null && response.isSuccessful()) {
            ImageUpResponse res = JSON.parseObject(response.body().string(), ImageUpResponse.class);

            if (res != null && res.isSuccess()) {
                post(res.data, null);
            } else {
                post(null, "图片上传失败");
            }
        } else {
            if (response != null) {
                response.close();
            }
            post(null, "图片上传失败,网络异常");
        }
    }

    private void post(Image image, String error) {
        this.image = image;
        this.error = error;
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        if (callback != null) {
            // A null error means success, so the image passed on may be null if the reply carried
            // no data.
            if (error == null) {
                callback.onImageUploaded(image);
            } else {
                callback.onImageUploadFailed(error);
            }
        }
    }
}
