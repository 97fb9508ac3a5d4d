/*
 * Click handler for the photo dialog's album choice; it launches the system picker over external
 * images.
 */
package com.alvatix.aalife.view;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the gallery to pick one image. The result comes back to the host activity with request
 * code 2.
 */
class PickAlbumListener implements View.OnClickListener {
    final PhotoDialog photoPickView;

    PickAlbumListener(PhotoDialog photoPickView) {
        this.photoPickView = photoPickView;
    }

    @Override
    public void onClick(View v) {
        // The dialog's context must be an Activity, since the picker is started for a result from
        // it.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) photoPickView.getContext()).startActivityForResult(intent, 2);
    }
}
