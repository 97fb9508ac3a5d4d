/*
 * Receives an upload's result: the image on success or an error message.
 */
package com.alvatix.aalife.callback;

import com.alvatix.aalife.model.Image;

public interface ImageUploadListener {
    void onImageUploaded(Image image);
    void onImageUploadFailed(String error);
}
