// Stand-in for the WeChat SDK (libammsdk), which no registry serves. The IWXAPI it makes sends
// nothing: no share, and every payment request stays unpaid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Ignores context and appId, which the SDK's factory binds its IWXAPI to.
 */
public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
