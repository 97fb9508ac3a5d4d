// Stand-in for the WeChat SDK (libammsdk), which no registry serves: the common type of the
// requests that IWXAPI.sendReq takes.
package com.tencent.mm.sdk.openapi;

/**
 * Empty in this stub, while the SDK's BaseReq declares request fields and methods.
 */
public abstract class BaseReq {
}
