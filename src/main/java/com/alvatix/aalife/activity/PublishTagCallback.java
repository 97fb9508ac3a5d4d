/*
 * Loads the tag choices for the drink dialog, and every outcome opens that dialog: with the
 * server's string list on success, or with null otherwise.
 */
package com.alvatix.aalife.activity;

import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.model.res.StringListResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

class PublishTagCallback extends JsonResponseHandler<StringListResponse>{
    final PublishActiveFirstActivity activity;

    PublishTagCallback(PublishActiveFirstActivity publishActiveFirstActivity) {
        activity = publishActiveFirstActivity;
    }

    @Override
    protected void onSuccess(StringListResponse response) {
        // showDrinkDialog has to accept null, because both failure paths pass it.
        if(response != null && response.isSuccess()){
            activity.showDrinkDialog(response.data.objects);
        }else{
            activity.showDrinkDialog(null);
        }
    }

    /**
     * The dialog still opens on this path, but without server data.
     */
    @Override
    protected void onResponse(final BaseResponse response) {
        activity.showDrinkDialog(null);
    }
}
