/*
 * Inflates the photo-source picker layout and wires the camera item to a TakePhotoListener and the
 * other item to a PickAlbumListener. It also provides the cache-directory lookup that the camera
 * listener relies on.
 */
package com.alvatix.aalife.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.alvatix.aalife.R;

import java.io.File;

public class PhotoDialog extends FrameLayout {

    public PhotoDialog(Context context) {
        super(context);
        inflate(context, R.layout.v_photo_pick, this);
        findViewById(R.id.tv_takePhoto).setOnClickListener(new TakePhotoListener(this));
        findViewById(R.id.tv_xc).setOnClickListener(new PickAlbumListener(this));
    }

    /**
     * 获取外部存储路径 私有路径
     */
    public String getExternalCachePath(Context context) {
        // Stays null when no external cache directory exists, and callers treat that as a failure.
        String cachePath = null;
        File dir = context.getExternalCacheDir();
        if (dir != null) {
            cachePath = dir.getPath();
        }
        return cachePath;
    }
}
