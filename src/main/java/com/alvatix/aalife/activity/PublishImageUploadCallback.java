/*
 * Handles the reply to submitting a new activity after its image upload. Success closes the
 * publish screen and opens MainActivity; failure goes to showError on the same screen.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.model.res.BaseResponse;

class PublishImageUploadCallback implements TextInputCallback{
    final PublishImageCallback owner;

    PublishImageUploadCallback(PublishImageCallback publishImageCallback) {
        owner = publishImageCallback;
    }

    @Override
    public void onTextEntered(final String text) {
        // Progress is hidden here, at the end of the upload-then-submit chain, whatever the
        // outcome.
        owner.activity.hideProgress();
        final BaseResponse response = JSON.parseObject(text, BaseResponse.class);
        if (response != null && response.isSuccess()) {
            owner.activity.finish();
            final Intent intent = new Intent(owner.activity, MainActivity.class);
            owner.activity.startActivity(intent);
        }else{
            owner.activity.showError(text, response);
        }
    }
}
