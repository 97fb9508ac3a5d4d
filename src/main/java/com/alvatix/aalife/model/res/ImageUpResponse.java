/*
 * Server reply carrying a single Image object as its data.
 */
package com.alvatix.aalife.model.res;

import com.alvatix.aalife.model.Image;

public class ImageUpResponse extends BaseResponse<Image> {
}
