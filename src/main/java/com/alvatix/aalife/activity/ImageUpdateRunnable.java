/*
 * Shows a newly saved picture on the user profile screen, either as the avatar or as a new entry
 * in the picture list. Callers post it with runOnUiThread because it touches views.
 */
package com.alvatix.aalife.activity;

import com.alvatix.aalife.R;
import com.alvatix.aalife.model.Image;
import com.squareup.picasso.Picasso;

class ImageUpdateRunnable implements Runnable {
    final UserProfileActivity activity;
    private Image image;

    public ImageUpdateRunnable(UserProfileActivity userProfileActivity, Image image) {
        this.activity = userProfileActivity;
        this.image = image;
    }

    @Override
    public void run() {
        // avatarPending picks the target: the avatar view and uploadedAvatar, or the picture list.
        if (activity.avatarPending) {
            activity.uploadedAvatar = image;
            Picasso.with(activity).load(image.url).fit()
                    .error(R.drawable.ic_head_120).placeholder(R.drawable.ic_head_120).into(activity.avatarImage);
        } else {
            // Index 1 keeps element 0 in front, so the list must hold at least one element or add
            // throws IndexOutOfBoundsException; syncPictures runs before the adapter gets the
            // list.
            activity.pictures.add(1, image);
            activity.syncPictures();
            activity.pictureAdapter.setData(activity.pictures);
        }
    }
}
