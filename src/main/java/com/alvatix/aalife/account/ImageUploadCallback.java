package com.alvatix.aalife.account;

import com.alibaba.fastjson.JSON;
import com.alvatix.aalife.callback.ImageUploadListener;
import com.alvatix.aalife.model.res.ImageUpResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Turns an OkHttp upload response into ImageUploadListener calls; a null listener is skipped.
 */
public class ImageUploadCallback implements Callback {
    ImageUploadListener callback;

    public ImageUploadCallback(ImageUploadListener callback) {
        this.callback = callback;
    }

    /**
     * The listener is not told about transport failures.
     */
    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-2xx status gives the network message; a 2xx reply with an unsuccessful body gives
        // the generic message.
        if (response != null && response.isSuccessful()) {
            ImageUpResponse res = JSON.parseObject(response.body().string(), ImageUpResponse.class);

            if (res != null && res.isSuccess()) {
                if (callback != null) {
                    callback.onImageUploaded(res.data);
                }
            } else {
                if (callback != null) {
                    callback.onImageUploadFailed("图片上传失败");
                }
            }
        } else {
            if (callback != null) {
                callback.onImageUploadFailed("图片上传失败,网络异常");
            }
        }
    }
}
