/*
 * Deletes one photo on click. It shows a non-cancelable progress dialog, which requires the
 * adapter context to be a BaseActivity, then asks the server to delete the picture at the stored
 * position and hands the reply to DeletePictureCallback.
 */
package com.alvatix.aalife.adapter;

import android.view.View;

import com.elsato.yb.activity.BaseActivity;
import com.alvatix.aalife.account.ServerApi;

class DeleteClickListener implements View.OnClickListener {
    final AvatarAdapter adapter;
    final int position;

    DeleteClickListener(AvatarAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity) adapter.context).showProgressCancelable(false);
        ServerApi.deletePicture(adapter.context, adapter.pictures.get(position).pictureId, new DeletePictureCallback(this));
    }
}
