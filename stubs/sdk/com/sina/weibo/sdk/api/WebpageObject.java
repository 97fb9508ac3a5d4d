// Stand-in for the Weibo share SDK, which no registry serves: a webpage to share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
    public String defaultText;
    public String description;
    public String actionUrl;
    public String title;
    public String identify;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        thumbImage = bitmap;
    }
}
