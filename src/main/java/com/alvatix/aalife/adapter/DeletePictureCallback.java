/*
 * Handles the server reply to a photo deletion for the listener that started it, hiding the
 * progress dialog shown by that click.
 */
package com.alvatix.aalife.adapter;

import com.elsato.yb.activity.BaseActivity;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

class DeletePictureCallback extends JsonResponseHandler<BaseResponse> {
    final DeleteClickListener listener;

    DeletePictureCallback(DeleteClickListener deleteClickListener) {
        this.listener = deleteClickListener;
    }

    @Override
    protected void onData(BaseResponse response) {
        ((BaseActivity) listener.adapter.context).hideProgress();
        // On success, the entry at the clicked position is removed locally, the user's saved
        // pictures are rebuilt from what remains, and the adapter is handed the same list again.
        // On failure, only the server message is toasted.
        if (response.isSuccess()) {
            listener.adapter.pictures.remove(listener.position);
            listener.adapter.savePictures();
            listener.adapter.setData(listener.adapter.pictures);
        } else {
            ToastUtil.show(listener.adapter.context, response.message);
        }
    }

    @Override
    protected void onResponse(BaseResponse response) {
        ((BaseActivity) listener.adapter.context).hideProgress();
        ToastUtil.show(listener.adapter.context, response.message);
    }
}
