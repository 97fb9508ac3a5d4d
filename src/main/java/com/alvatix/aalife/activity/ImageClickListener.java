/*
 * Opens ImageBrowseActivity for an image tapped on DateDetailActivity, passing that image's url
 * together with the full pictureUrls list. A null image or url is ignored.
 */
package com.alvatix.aalife.activity;

import com.alvatix.aalife.adapter.OnItemDataClickListener;
import com.alvatix.aalife.model.Image;

class ImageClickListener implements OnItemDataClickListener<Image> {
    final DateDetailActivity activity;

    ImageClickListener(final DateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Image dataObject) {
        if (dataObject != null && dataObject.url != null) {
            ImageBrowseActivity.start(activity, dataObject.url, activity.pictureUrls);
        }
    }
}
