/*
 * Handles the reply to publishing an activity. On success it posts an empty PlaceholderBean on the
 * EventBus, closes the screen and opens MainActivity.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.bean.PlaceholderBean;
import com.alvatix.aalife.model.res.BaseResponse;

import de.greenrobot.event.EventBus;

class PublishSecondCallback implements TextInputCallback{
    final PublishActiveSecondActivity activity;

    PublishSecondCallback(PublishActiveSecondActivity instance) {
        activity = instance;
    }

    @Override
    public void onTextEntered(final String text) {
        activity.hideProgress();
        final BaseResponse response = JSON.parseObject(text, BaseResponse.class);
        if (response != null && response.isSuccess()) {
            // The event carries no data; it is posted before the screen closes, so subscribers
            // learn that a publish succeeded.
            EventBus.getDefault().post(new PlaceholderBean());
            activity.finish();
            final Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        }else{
            // On failure the screen stays open, and showError receives both the raw text and the
            // parsed response, which may be null.
            activity.showError(text, response);
        }
    }
}
