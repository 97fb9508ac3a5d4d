package com.alvatix.aalife.activity;

import android.text.TextUtils;

import com.alvatix.aalife.adapter.OnItemDataClickListener;
import com.alvatix.aalife.model.Image;

class ProfileImageClickListener implements OnItemDataClickListener<Image> {
    final UserProfileActivity activity;

    ProfileImageClickListener(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }

    @Override
    public void onItemClick(int position, Image item) {
        // Mode 2 is edit mode, where only the "add" item reacts. Clearing avatarPending makes the
        // upload go into the picture list instead of the avatar.
        if (activity.mode == UserProfileActivity.MODE_ALTER) {  // 编辑模式
            if (item != null && !TextUtils.isEmpty(item.url)) {
                if (item.url.equals("add")) {
                    // 添加照片
                    activity.avatarPending = false;
                    activity.actionSheet.show(activity.sheetContent);
                }
            }
        } else {
            // 浏览照片
            if (item != null && item.url != null) {
                // Outside edit mode, the browser opens at the tapped URL along with the URLs of
                // the pictures shown now, which additions and deletions may have changed.
                activity.pictureUrls = new String[activity.pictures.size()];
                for (int i = 0; i < activity.pictures.size(); i++) {
                    activity.pictureUrls[i] = activity.pictures.get(i).url;
                }
                ImageBrowseActivity.start(activity, item.url, activity.pictureUrls);
            }
        }
    }
}
