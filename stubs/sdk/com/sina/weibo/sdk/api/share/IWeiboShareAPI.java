// Stand-in for the Weibo share SDK, which no registry serves: a share host that is not rebuilt.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

public interface IWeiboShareAPI {
    boolean registerApp();

    /** Returns whether the request was handed to Weibo: never, here. */
    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);
}
