/*
 * Second step of adding a picture to the user: handles the server's reply to addPicture for one
 * uploaded Image and reaches the screen through listener.activity.
 */
package com.alvatix.aalife.activity;

import com.alvatix.aalife.model.Image;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.net.JsonResponseHandler;
import com.elsato.yb.util.ToastUtil;

class PictureAddCallback extends JsonResponseHandler<BaseResponse> {
    final PictureAddListener listener;
    /**
     * Kept until the reply arrives, so the screen gets the image only after the server accepts it.
     */
    final Image image;

    PictureAddCallback(PictureAddListener listener, Image image) {
        this.listener = listener;
        this.image = image;
    }

    /**
     * Progress is hidden on every result. Only a successful response adds the image to the user,
     * and a failure shows nothing here.
     */
    @Override
    protected void onSuccess(BaseResponse response) {
        listener.activity.hideProgress();
        if (response.isSuccess()) {
            listener.activity.addPictureToUser(image);
        }
    }

    /**
     * Any other outcome shows the response message.
     */
    @Override
    protected void onResponse(BaseResponse response) {
        listener.activity.hideProgress();
        // No success check is made here; whatever message the response carries is shown.
        ToastUtil.show(listener.activity, response.message);
    }
}
