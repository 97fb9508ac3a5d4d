// Stand-in for the WeChat SDK (libammsdk), which no registry serves: a share and pay host that is
// not rebuilt. It sends nothing, so no share is made and no payment is made (unpaid).
package com.tencent.mm.sdk.openapi;

/**
 * Declares only sendReq, while the SDK interface also registers the app and handles intents.
 */
public interface IWXAPI {
    /** Returns whether the request was handed to WeChat: never, here. */
    boolean sendReq(BaseReq req);
}
